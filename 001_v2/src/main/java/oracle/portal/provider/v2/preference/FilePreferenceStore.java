/*
 * Stores each preference as one file under the root directory, named from its URL-encoded context
 * path, name and type joined by "~". Each file holds a header of four optional strings written by
 * writeField, then the raw data. list walks the root, one level deeper when hashing is on, and
 * reads only the headers; getInputStream reads past the header and returns the open stream. Root
 * and hashing must be set before any call, since getFile reads both every time.
 */
package oracle.portal.provider.v2.preference;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import oracle.portal.provider.v2.utils.ValidationError;

/**
 * Keeps one file per preference under the root directory. A file starts with the preference's
 * context path, name, type and data class, followed by its data. With hashing on, the files are
 * spread over sub-folders named by a hash of the file name.
 */
public class FilePreferenceStore extends PreferenceStore
{
    /**
     * Used again on every call, so changing it later points the store at other files.
     */
    private String  mRootDirectory;
    private boolean mUseHashing;

    public void setRootDirectory(String pRootDirectory)
    {
        mRootDirectory = pRootDirectory;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case; null or any other text turns
     * hashing off.
     */
    public void setUseHashing(String pUseHashing)
    {
        mUseHashing = Boolean.valueOf(pUseHashing).booleanValue();
    }

    /**
     * The two checks exclude each other: a missing root gets only the first error, and an existing
     * path that is not a directory gets the second with the path as its value.
     */
    public void validate(String pContext, ValidationError pErrorHandler)
    {
        String tContext = ValidationError.newContext(pContext, "FilePreferenceStore", getName());

        if (mRootDirectory == null)
        {
            pErrorHandler.addError(tContext, "RootDirectory must be set", null);
        }
        else if (!new File(mRootDirectory).isDirectory())
        {
            pErrorHandler.addError(tContext, "RootDirectory is not a directory", mRootDirectory);
        }
    }

    public Iterator list(String pPath, List pExcludedNames) throws PreferenceStoreException
    {
        List tPrefs = new ArrayList();
        // Depth 2 reaches files inside the hash sub-folders and depth 1 only files directly in the
        // root. The walk also yields the root and the folders themselves, which the regular-file
        // check drops.
        try (Stream tFiles = Files.walk(new File(mRootDirectory).toPath(), mUseHashing ? 2 : 1))
        {
            for (Iterator tIter = tFiles.iterator(); tIter.hasNext(); )
            {
                Path tFile = (Path)tIter.next();
                if (Files.isRegularFile(tFile))
                {
                    // Every regular file is read as a store file; one that ends before its header
                    // is complete throws IOException and fails the whole listing.
                    try (DataInputStream tIn = open(tFile.toFile()))
                    {
                        Preference tPref = readHeader(tIn);
                        if (isListed(tPref, pPath, pExcludedNames))
                        {
                            tPrefs.add(tPref);
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            throw new PreferenceStoreException("Cannot list " + mRootDirectory, e);
        }
        return tPrefs.iterator();
    }

    /**
     * Checks only that the file is there, so unlike the database store it never throws.
     */
    public boolean exists(Preference pPref)
    {
        return getFile(pPref).isFile();
    }

    public InputStream getInputStream(Preference pPref) throws PreferenceStoreException
    {
        try
        {
            // The stream stays open and positioned just after the header, so the caller reads only
            // the data and must close it.
            DataInputStream tIn = open(getFile(pPref));
            readHeader(tIn);
            return tIn;
        }
        catch (IOException e)
        {
            throw new PreferenceStoreException("Cannot read " + pPref.getReferencePath(), e);
        }
    }

    protected void store(Preference pPref, byte[] pData) throws IOException
    {
        File tFile = getFile(pPref);
        // Creates the hash sub-folder, and the root if needed, before the first file goes into it.
        tFile.getParentFile().mkdirs();
        // newOutputStream with no options creates or truncates the file, so storing again replaces
        // the earlier data.
        try (DataOutputStream tOut = new DataOutputStream(Files.newOutputStream(tFile.toPath())))
        {
            writeField(tOut, pPref.getContextPath());
            writeField(tOut, pPref.getName());
            writeField(tOut, pPref.getType());
            writeField(tOut, pPref.getDataClassName());
            tOut.write(pData);
        }
    }

    public void destroy(Preference pPref) throws PreferenceStoreException
    {
        try
        {
            // Files.delete throws NoSuchFileException when the file is missing, so destroying an
            // absent preference fails here.
            Files.delete(getFile(pPref).toPath());
        }
        catch (IOException e)
        {
            throw new PreferenceStoreException("Cannot destroy " + pPref.getReferencePath(), e);
        }
    }

    private File getFile(Preference pPref)
    {
        // URLEncoder turns '/' into %2F and '~' into %7E, so the context path makes no folders and
        // the separator is never ambiguous. Example: "prov/portlet", "en_US", "portlet" gives
        // prov%2Fportlet~en_US~portlet.
        String tFileName = encode(pPref.getContextPath()) + "~" + encode(pPref.getName()) + "~"
            + encode(pPref.getType());
        File tDirectory = new File(mRootDirectory);
        if (mUseHashing)
        {
            // Masking with 0xff keeps the low 8 bits of the name's hash, 0 to 255, printed as two
            // lower-case hex digits; a low byte of 10 gives folder "0a", so there are at most 256
            // folders.
            tDirectory = new File(tDirectory, String.format("%02x", tFileName.hashCode() & 0xff));
        }
        return new File(tDirectory, tFileName);
    }

    private static String encode(String pText)
    {
        // String.valueOf turns a null part into the text "null" before encoding, so the file name
        // is built even for a missing name or type.
        return URLEncoder.encode(String.valueOf(pText), StandardCharsets.UTF_8);
    }

    private static DataInputStream open(File pFile) throws IOException
    {
        return new DataInputStream(new BufferedInputStream(Files.newInputStream(pFile.toPath())));
    }

    private static Preference readHeader(DataInputStream pIn) throws IOException
    {
        return new Preference(readField(pIn), readField(pIn), readField(pIn), readField(pIn));
    }

    /**
     * The leading boolean keeps null apart from a string, since readUTF alone cannot carry null;
     * it mirrors writeField and must be read in the same order.
     */
    private static String readField(DataInputStream pIn) throws IOException
    {
        return pIn.readBoolean() ? pIn.readUTF() : null;
    }

    /**
     * writeUTF throws UTFDataFormatException for a value over 65535 encoded bytes, so such a field
     * cannot be stored.
     */
    private static void writeField(DataOutputStream pOut, String pValue) throws IOException
    {
        pOut.writeBoolean(pValue != null);
        if (pValue != null)
        {
            pOut.writeUTF(pValue);
        }
    }
}
