/*
 * Thin wrapper over a StringBuilder whose append overloads return this, so calls chain as in
 * append(pParent).append(" > "); the optional capacity only sizes the first buffer.
 */
package oracle.webdb.utils;

/**
 * An unsynchronized string buffer whose appends return this, for chaining.
 */
public final class SimpleStringBuffer
{
    private final StringBuilder mBuilder;

    public SimpleStringBuffer()
    {
        mBuilder = new StringBuilder();
    }

    public SimpleStringBuffer(int pCapacity)
    {
        mBuilder = new StringBuilder(pCapacity);
    }

    public SimpleStringBuffer append(String pText)
    {
        mBuilder.append(pText);
        return this;
    }

    public SimpleStringBuffer append(char pChar)
    {
        mBuilder.append(pChar);
        return this;
    }

    public SimpleStringBuffer append(int pNumber)
    {
        mBuilder.append(pNumber);
        return this;
    }

    /**
     * As with StringBuilder, a null object appends the four characters "null".
     */
    public SimpleStringBuffer append(Object pObject)
    {
        mBuilder.append(pObject);
        return this;
    }

    public int length()
    {
        return mBuilder.length();
    }

    public String toString()
    {
        return mBuilder.toString();
    }
}
