/*
 * Stores up to 20 triples in the fixed rows of _data, and _pointers lists those same rows from
 * oldest to newest. getData hands out the _pointers array itself, so callers read entries in age
 * order while the rows are reused in place. Until the queue first fills, _pointers maps row for
 * row. After that, each add moves _firstPos one row around the ring, rebuilds _pointers and writes
 * into the row that was oldest.
 */
package com.briratra.game.beachkiss.util;

/**
 * Fixed-capacity queue of float triples; when full, adding drops the oldest entry.
 */
public class SimpleFloatArrayQueue
{
    public static final int DEFAULT_PARAMETER_SIZE = 3;

    public static final int DEFAULT_CAPACITY = 20;

    private float[][] _data;

    private int _size;

    /**
     * Index in _data of the oldest row; it stays 0 until the first overflow.
     */
    private int _firstPos;

    /**
     * _pointers[i] is the i-th oldest row; resetQueue and removeFirst rebuild it.
     */
    private float[][] _pointers;

    public SimpleFloatArrayQueue()
    {
        _data = new float[DEFAULT_CAPACITY][DEFAULT_PARAMETER_SIZE];
        _pointers = new float[DEFAULT_CAPACITY][];
        _size = 0;
        _firstPos = 0;
        // Points each slot of _pointers at its own row of _data and zeroes every value.
        this.resetQueue();
    }

    public void resetQueue()
    {
        _size = 0;
        _firstPos = 0;
        for (int i = 0; i < DEFAULT_CAPACITY; i++)
        {
            _pointers[i] = _data[i];
        }

        for(int i = 0; i < DEFAULT_CAPACITY; i++)
        {
            for(int j = 0; j < DEFAULT_PARAMETER_SIZE; j++)
            {
                _data[i][j] = 0;
            }
        }
    }

    public float[][] getData()
    {
        return _pointers;
    }

    public float[] getFirst()
    {
        return _size > 0 ? _pointers[0] : null;
    }

    public float[] getLast()
    {
        return _size > 0 ? _pointers[_size - 1] : null;
    }

    public int getSize()
    {
        return _size;
    }

    public void add(float x, float y, float z)
    {
        if (_size < DEFAULT_CAPACITY)
        {
            // This branch runs only while _firstPos is 0 and _pointers maps row for row, so
            // _data[_size] is also the newest slot in _pointers.
            _data[_size][0] = x;
            _data[_size][1] = y;
            _data[_size][2] = z;
            ++_size;
        } else
        {
            // removeFirst lowers _size to 19 and rotates the pointers; after the increment,
            // getLast is _pointers[19], which is the row just cleared. For example, when _firstPos
            // goes from 0 to 1, _pointers[19] is _data[0].
            removeFirst();
            ++_size;
            float[] last = getLast();
            last[0] = x;
            last[1] = y;
            last[2] = z;
        }
    }

    private void removeFirst()
    {
        for (int j = 0; j < DEFAULT_PARAMETER_SIZE; j++)
        {
            _data[_firstPos][j] = 0;
        }

        ++_firstPos;
        // Wraps the oldest index from 19 back to 0.
        if (_firstPos > DEFAULT_CAPACITY - 1) _firstPos = 0;

        for (int i = 0; i < DEFAULT_CAPACITY; i++)
        {
            // With _firstPos 5, slots 0 to 14 point at rows 5 to 19, and slots 15 to 19 point at
            // rows 0 to 4.
            if ((_firstPos + i) < DEFAULT_CAPACITY)
                _pointers[i] = _data[_firstPos + i];
            else
                _pointers[i] = _data[(_firstPos + i) % DEFAULT_CAPACITY];
        }

        --_size;
    }

}
