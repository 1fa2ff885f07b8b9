/*
 * Static text helpers: zero-padding numbers, joining sequences with a separator, checking for
 * empty or digit-only text, reversing, and building every abbreviation formed from the initials of
 * a list of phrases. msToString writes a duration as mm:ss:mmm into one character array that it
 * keeps and reuses across calls.
 */
package com.briratra.game.beachkiss.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class StringUtil {
    
    public static String valueOfInt(int i, int length)
    {
        return valueOfString(String.valueOf(i), length);
    }
    
    /**
     * Pads on the left with '0' up to length and returns longer text unchanged: "7" with length 3
     * gives "007", "1234" stays "1234", and valueOfInt(-5, 3) gives "0-5".
     */
    public static String valueOfString(String i, int length)
    {
        int size = i.length();
        String s = "";
        if (size >= length)
        {
            s = i;
        } else
        {
            int leadingZeroCount = length - size;
            char[] zeros = new char[leadingZeroCount];
            Arrays.fill(zeros, '0');
            StringBuilder buffer = new StringBuilder();
            buffer.append(zeros);
            buffer.append(i);
            s = buffer.toString();
        }
        return s;
    }
    
    public static CharSequence joinString(String conjunction, List<? extends CharSequence> data)
    {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<? extends CharSequence> iter = data.iterator();
        // The separator goes only between elements, so an empty list gives "" and one element
        // gives just that element.
        if (iter.hasNext()) stringBuilder.append(iter.next());
        while (iter.hasNext())
        {
            stringBuilder.append(conjunction);
            stringBuilder.append(iter.next());
        }
        return stringBuilder.toString();
    }

    public static CharSequence joinString(String conjunction, Object[] data)
    {
        StringBuilder stringBuilder = new StringBuilder();
        // StringBuilder writes a null element as "null".
        if (data.length > 0) stringBuilder.append(data[0]);

        for (int i = 1; i < data.length; i++)
        {
            stringBuilder.append(conjunction);
            stringBuilder.append(data[i]);
        }
        return stringBuilder.toString();
    }

    public static boolean isEmpty(CharSequence s)
    {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s)
    {
        return s != null && s.length() > 0;
    }

    public static boolean isDigit(CharSequence s)
    {
        // Text with no characters never enters the loop and counts as all digits.
        boolean z = true;
        for (int i = 0; i < s.length(); i++)
        {
            if (!Character.isDigit(s.charAt(i)))
            {
                z = false;
                break;
            }
        }
        return z;
    }

    public static List<String> abbreviate(LinkedList<String> original)
    {
        List<String> resultList = new LinkedList<String>();
        // Works on a copy so the removals made by the recursion leave the caller's list intact.
        StringUtil.abbreviate("", cloneLinkedList(original), resultList);
        return resultList;
    }

    /**
     * Takes the first phrase, gets its distinct word initials, and recurses on the remaining
     * phrases once for each initial; when no phrases remain, the built string is stored. ["big
     * red", "cat"] yields "bc" and "rc", and an empty list yields one "".
     */
    public static void abbreviate(String result, LinkedList<String> original, List<String> resultList)
    {
        if (original.size() == 0)
        {
            resultList.add(result);
            return;
        } else
        {
            String[] data = original.remove().split(" ");
            List<String> list = new LinkedList<String>();
            for (String s : data)
            {
                // An empty word, such as one made by two spaces in a row, has no initial.
                if (s.length() == 0) continue;
                String firstString = s.substring(0, 1);
                // Repeated initials are kept once, so "big blue" adds only "b"; the comparison is
                // case-sensitive.
                if (!list.contains(firstString))
                {
                    list.add(firstString);
                }
            }

            for (String s : list)
            {
                // Each branch gets its own copy, because the next level's remove() would otherwise
                // consume phrases for its sibling branches.
                StringUtil.abbreviate(result + s, cloneLinkedList(original), resultList);
            }
        }
    }

    private static LinkedList<String> cloneLinkedList(LinkedList<String> list)
    {
        return (LinkedList<String>) list.clone();
    }

    public static String[] newStringArray(int... values)
    {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++)
        {
            result[i] = values[i] + "";
        }
        return result;
    }

    public static String reverseString(String str)
    {
        StringBuffer stringBuffer = new StringBuffer(str);
        return stringBuffer.reverse().toString();
    }

    /**
     * The first buffer of at least nine characters passed to msToString is kept here and reused;
     * every later call writes into it and returns it, whatever buffer it is given.
     */
    private static char[] _commonMs;

    private static char[] _moreThanOneMinute;

    public static char[] msToString(char[] buffer, long ms)
    {
        // A short buffer passed before any buffer has been kept is returned untouched.
        if (StringUtil._commonMs == null && buffer.length < 9) { return buffer; }
        if (StringUtil._commonMs == null)
        {
            StringUtil._commonMs = buffer;
            StringUtil._commonMs[2] = ':';
            StringUtil._commonMs[5] = ':';
        }
        // Exactly 3600000 ms falls through to the formatting below; anything longer returns a
        // newly made text array.
        if (ms > 3600000)
        {
            String string = "more than one hour";
            StringUtil._moreThanOneMinute = string.toCharArray();
            return StringUtil._moreThanOneMinute;
        }

        // Negative durations are written as 00:00:000.
        if (ms < 0) ms = 0;

        // At most an hour reaches here, so the minutes fit two digits, e.g. 3600000 ms prints as
        // 60:00:000.
        _commonMs[0] = (char) ((ms / 60000 / 10) + '0');
        _commonMs[1] = (char) ((ms / 60000 % 10) + '0');
        _commonMs[3] = (char) ((ms / 1000 % 60 / 10) + '0');
        _commonMs[4] = (char) ((ms / 1000 % 60 % 10) + '0');

        // For 125678 ms, the minutes are 2, the seconds are 125 % 60 = 5 and the milliseconds are
        // 678, giving "02:05:678".
        _commonMs[6] = (char) ((ms % 1000 / 100) + '0');
        _commonMs[7] = (char) ((ms % 1000 % 100 / 10) + '0');
        _commonMs[8] = (char) ((ms % 1000 % 10) + '0');
        return StringUtil._commonMs;

    }
}
