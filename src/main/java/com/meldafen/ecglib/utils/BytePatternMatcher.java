package com.meldafen.ecglib.utils;

public final class BytePatternMatcher
{
    /**
     *
     * 要寻找的匹配pattern。
     *
     */

    private byte[] pattern;

    /**
     *
     *  失效方式（called failure function with string matching algorithms）。
     *
     */

    private int[] failureTable;

    /**
     *
     *  小的数据buffer。
     *
     */

    private byte[] scratch= new byte[1];

    /**
     *
     * <p class="description">构造器，new一个新的BytePatternMatcher对象。</p>
     *
     * @param   aPattern 制定用于寻找匹配的字节数组。
     *
     * @throws NullPointerException 指定的aPattern数组为空
     */

    public BytePatternMatcher (final byte[] aPattern)
    {

        pattern = new byte[aPattern.length];
        System.arraycopy( aPattern, 0, pattern, 0, aPattern.length );

        buildFailureTable();
    }

    /**
     *
     * <p class="description">构建failure table。</p>
     *
     */

    private void buildFailureTable ()
    {

        int len= this.pattern.length;
        failureTable= new int[len + 1];

        failureTable[0]= 0;
        failureTable[1]= 0;

        int k;
        int q= 0;

        for (k= 1; k < len; k++)
        {

            while ((q > 0) && (pattern[q] != pattern[k]))
            {

                q= failureTable[q];
            }

            if (pattern[q] == pattern[k])
            {

                q++;
            }

            failureTable [ k + 1 ] = q;
        }
    }

    /**
     *
     * <p class="description">在指定的字节数组，缓冲器 buffer 范围内匹配一个字节模式(pattern)，并返回模式所在的位置。</p>
     *
     *
     *
     * @param   bytes 要搜索的字节数组。
     *
     * @param   begin 数组中的起始字节偏移量。
     *
     * @param   end 数组中的最终字节偏移量。
     *
     * @return 返回匹配模式的位置偏移量；如果不在，则返回负1。
     *
     * @throws NullPointerException 如果指定的数组为空。
     *
     * @throws  IndexOutOfBoundsException 索引范围无效
     */

    public int indexOf ( final byte[] bytes, final int begin, final int end )
    {

        // k is the position in bytes
        // q is the position in pattern (pattern[q])
        int k;
        int q= 0;


        for (k= begin; k < end; k++)
        {
            while ((q > 0) && (pattern[q] != bytes[k]))
            {

                q= failureTable[q];
            }


            if (pattern[q] == bytes[k])
            {

                    q++;
            }

            if (q == pattern.length)
            {

                return ( k + 1 - pattern.length );
            }
        }

        return ( -1 );
    }

}
