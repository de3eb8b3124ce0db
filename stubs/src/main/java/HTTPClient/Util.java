// Stand-in for the vendor's HTTPClient library: wildcard matching.
package HTTPClient;

public class Util
{
    /**
     * True when the name matches the pattern, where * stands for any run of characters and ?
     * for any one character.
     */
    public static boolean wildcardMatch(String pPattern, String pName)
    {
        return match(pPattern, 0, pName, 0);
    }

    private static boolean match(String pPattern, int pAt, String pName, int pNameAt)
    {
        if (pAt == pPattern.length())
        {
            return pNameAt == pName.length();
        }
        char tChar = pPattern.charAt(pAt);
        if (tChar == '*')
        {
            for (int i = pNameAt; i <= pName.length(); i++)
            {
                if (match(pPattern, pAt + 1, pName, i))
                {
                    return true;
                }
            }
            return false;
        }
        return pNameAt < pName.length() && (tChar == '?' || tChar == pName.charAt(pNameAt))
            && match(pPattern, pAt + 1, pName, pNameAt + 1);
    }
}
