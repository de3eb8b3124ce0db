/*
 * Tests MigrationTool from end to end by running main on real stores: file stores in a temporary
 * folder and database stores, each in its own freshly built schema. Preferences are written with
 * put and compared through contents, which makes a sorted map of each listed preference and its
 * data, so copies and renames show up as map differences. Command lines that must be rejected are
 * run in a child JVM through run, and the output and exit code are checked. The last tests check
 * listing, overwrite refusal and bundle fallback directly.
 */
package oracle.portal.provider.v2.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeMap;

import oracle.jdbc.pool.OracleConnectionCacheImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MigrationToolTest
{
    /** The database that .ci/run creates; see README. */
    static final String URL = System.getProperty("prefs.url", "jdbc:postgresql://localhost:5432/prefs");
    /**
     * The name used for a default preference; tests expect MigrationTool to copy it like any other
     * name.
     */
    static final String DEFAULT = "oracle.portal.provider.v2.default";

    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /**
     * Writes without overwrite, so putting the same key twice throws; the data is the context path
     * and name, which lets every later comparison tell where a value came from. Closing the stream
     * is what stores it.
     */
    static void put(PreferenceStore pStore, String pContext, String pName) throws Exception
    {
        OutputStream tOut = pStore.getOutputStream(
            new Preference(pContext, pName, "portlet", "java.util.Hashtable"), false);
        tOut.write((pContext + "/" + pName).getBytes(StandardCharsets.UTF_8));
        tOut.close();
    }

    /** Reference path and data class of each preference, mapped to its data. */
    static TreeMap contents(PreferenceStore pStore) throws Exception
    {
        // A TreeMap sorts its keys, so equals and toString do not depend on the order a store
        // lists in.
        TreeMap tContents = new TreeMap();
        for (Iterator tIter = pStore.list(""); tIter.hasNext(); )
        {
            Preference tPref = (Preference)tIter.next();
            InputStream tIn = pStore.getInputStream(tPref);
            tContents.put(tPref.getReferencePath() + " " + tPref.getDataClassName(),
                new String(tIn.readAllBytes(), StandardCharsets.UTF_8));
            tIn.close();
        }
        return tContents;
    }

    FilePreferenceStore fileStore(String pDir, boolean pHashing) throws Exception
    {
        FilePreferenceStore tStore = new FilePreferenceStore();
        tStore.setRootDirectory(new File(mTemp.getRoot(), pDir).getPath());
        // String.valueOf(true) gives "true", which setUseHashing parses back to the same flag.
        tStore.setUseHashing(String.valueOf(pHashing));
        return tStore;
    }

    FilePreferenceStore sample(String pDir, boolean pHashing, String... pNames) throws Exception
    {
        // The folder must not already exist, so each directory name is used once per test.
        mTemp.newFolder(pDir);
        FilePreferenceStore tStore = fileStore(pDir, pHashing);
        for (int i = 0; i < pNames.length; i++)
        {
            put(tStore, "prov/portlet", pNames[i]);
        }
        return tStore;
    }

    String root(String pDir)
    {
        return new File(mTemp.getRoot(), pDir).getPath();
    }

    /** A fresh schema holding the store's table, reached through the URL's currentSchema. */
    static String schema(String pName) throws Exception
    {
        // currentSchema makes the store's unqualified table name resolve to this schema, so each
        // test gets its own table.
        String tUrl = URL + "?currentSchema=" + pName;
        try (Connection tConn = DriverManager.getConnection(tUrl, "prefs", "prefs");
             Statement tStatement = tConn.createStatement();
             InputStream tDdl = DBPreferenceStore.class.getResourceAsStream("DBPreferenceStore.sql"))
        {
            // Drops any leftover schema from an earlier run, then builds the table from the DDL
            // resource kept beside DBPreferenceStore.
            tStatement.execute("DROP SCHEMA IF EXISTS " + pName + " CASCADE");
            tStatement.execute("CREATE SCHEMA " + pName);
            tStatement.execute(new String(tDdl.readAllBytes(), StandardCharsets.UTF_8));
        }
        return tUrl;
    }

    static DBPreferenceStore dbStore(String pUrl) throws Exception
    {
        // The connection cache serves as the DataSource that DBPreferenceStore draws a connection
        // from on each call.
        OracleConnectionCacheImpl tSource = new OracleConnectionCacheImpl();
        tSource.setURL(pUrl);
        tSource.setUser("prefs");
        tSource.setPassword("prefs");
        DBPreferenceStore tStore = new DBPreferenceStore();
        tStore.setDataSource(tSource);
        return tStore;
    }

    @Test
    public void fileToFileCopiesWithAndWithoutHashing() throws Exception
    {
        // The source is hashed, copied to an unhashed b, then from b to a hashed c, so both
        // directions of the folder layout are covered.
        FilePreferenceStore tSource = sample("a", true, "en_US", "de", DEFAULT);
        mTemp.newFolder("b");
        mTemp.newFolder("c");
        MigrationTool.main(new String[] { "-mode", "filetofile", "-pref1UseHashing", "true",
            "-pref1RootDirectory", root("a"), "-pref2RootDirectory", root("b") });
        MigrationTool.main(new String[] { "-mode", "filetofile", "-pref1RootDirectory", root("b"),
            "-pref2RootDirectory", root("c"), "-pref2UseHashing", "true" });

        assertEquals(3, contents(tSource).size());
        assertEquals(contents(tSource), contents(fileStore("b", false)));
        assertEquals(contents(tSource), contents(fileStore("c", true)));
        // Without hashing, the three preference files sit directly in the root of b.
        assertEquals(3, new File(root("b")).list().length);
        // With hashing, entries in the root of c are hash folders, and the first one listed must
        // be a directory.
        assertTrue(new File(root("c")).listFiles()[0].isDirectory());
    }

    @Test
    public void fileToDbToDbToFileKeepsEveryPreference() throws Exception
    {
        FilePreferenceStore tSource = sample("a", false, "en_US", "fr", DEFAULT);
        String tUrl1 = schema("copy1");
        String tUrl2 = schema("copy2");
        mTemp.newFolder("b");
        // Chains file to db, db to db and db to file, so each mode's reading and writing side runs
        // once and the final file copy must match the source.
        MigrationTool.main(new String[] { "-mode", "filetodb", "-pref1RootDirectory", root("a"),
            "-pref2URL", tUrl1, "-pref2User", "prefs", "-pref2Password", "prefs" });
        MigrationTool.main(new String[] { "-mode", "dbtodb",
            "-pref1URL", tUrl1, "-pref1User", "prefs", "-pref1Password", "prefs",
            "-pref2URL", tUrl2, "-pref2User", "prefs", "-pref2Password", "prefs" });
        MigrationTool.main(new String[] { "-mode", "dbtofile", "-pref2RootDirectory", root("b"),
            "-pref1URL", tUrl2, "-pref1User", "prefs", "-pref1Password", "prefs" });

        assertEquals(contents(tSource), contents(dbStore(tUrl1)));
        assertEquals(contents(tSource), contents(dbStore(tUrl2)));
        assertEquals(contents(tSource), contents(fileStore("b", false)));
    }

    @Test
    public void languageUpgradeChoosesCountryAndKeepsExistingTargets() throws Exception
    {
        // With countries GB,US, en_GB wins the bare language en; pt already exists, so pt_BR keeps
        // its name; de and the default name are left as they are.
        FilePreferenceStore tStore = sample("a", false, "en_US", "en_GB", "pt_BR", "pt", "de", DEFAULT);
        TreeMap tBefore = contents(tStore);
        MigrationTool.main(new String[] { "-mode", "file", "-remap", "language",
            "-countries", "GB,US", "-pref1RootDirectory", root("a") });

        // en_GB beats en_US for en; pt exists, so pt_BR stays where it is.
        TreeMap tAfter = contents(tStore);
        // The en_GB data must reappear under en, and once that pair is removed every other entry,
        // en_US included, must be unchanged.
        assertEquals(tBefore.remove("prov/portlet/en_GB (portlet) java.util.Hashtable"),
            tAfter.remove("prov/portlet/en (portlet) java.util.Hashtable"));
        assertEquals(tBefore, tAfter);
    }

    @Test
    public void localeUpgradeInDatabaseMapsByTable() throws Exception
    {
        String tUrl = schema("upgrade");
        DBPreferenceStore tStore = dbStore(tUrl);
        // Example mapping: de becomes de_DE, while es_CL, en and en_US keep their names and data.
        put(tStore, "p", "de");
        put(tStore, "p", "es_CL");
        put(tStore, "p", "en");
        put(tStore, "p", "en_US");
        MigrationTool.main(new String[] { "-mode", "db", "-remap", "locale",
            "-pref1URL", tUrl, "-pref1User", "prefs", "-pref1Password", "prefs" });

        assertEquals("{p/de_DE (portlet) java.util.Hashtable=p/de, "
            + "p/en (portlet) java.util.Hashtable=p/en, "
            + "p/en_US (portlet) java.util.Hashtable=p/en_US, "
            + "p/es_CL (portlet) java.util.Hashtable=p/es_CL}", contents(tStore).toString());
    }

    @Test
    public void remapInCopyingModeWritesMappedNames() throws Exception
    {
        // In a copying mode the remap renames on the way: en_US is written to b as en and de_DE as
        // de, and the data still shows the old names.
        sample("a", false, "en_US", "de_DE");
        mTemp.newFolder("b");
        MigrationTool.main(new String[] { "-mode", "filetofile", "-remap", "language",
            "-pref1RootDirectory", root("a"), "-pref2RootDirectory", root("b") });

        assertEquals("{prov/portlet/de (portlet) java.util.Hashtable=prov/portlet/de_DE, "
            + "prov/portlet/en (portlet) java.util.Hashtable=prov/portlet/en_US}",
            contents(fileStore("b", false)).toString());
    }

    @Test
    public void migrateFromCodeRenamesMappedPreferences() throws Exception
    {
        FilePreferenceStore tSource = sample("a", false, "en_US", "de");
        DBPreferenceStore tTarget = dbStore(schema("code"));
        // The map key has a null data class, yet it still matches the listed de preference because
        // Preference.equals compares only context path, name and type; the copy keeps its
        // Hashtable data class.
        new MigrationTool(tSource, tTarget).migrate(
            Collections.singletonMap(new Preference("prov/portlet", "de", "portlet", null), "de_AT"));

        assertEquals("{prov/portlet/de_AT (portlet) java.util.Hashtable=prov/portlet/de, "
            + "prov/portlet/en_US (portlet) java.util.Hashtable=prov/portlet/en_US}",
            contents(tTarget).toString());
    }

    @Test
    public void listTakesContextPathAndExcludedNames() throws Exception
    {
        // No names are passed, so the store starts empty.
        FilePreferenceStore tStore = sample("a", false);
        put(tStore, "a", "x");
        put(tStore, "a/b", "y");
        put(tStore, "ab", "z");
        put(tStore, "a", DEFAULT);

        TreeMap tNames = new TreeMap();
        // Traced through isListed: a and a/b match the path "a", ab fails the "a/" prefix test,
        // and the default name is dropped as excluded, leaving x and y.
        for (Iterator tIter = tStore.list("a", Collections.singletonList(DEFAULT)); tIter.hasNext(); )
        {
            Preference tPref = (Preference)tIter.next();
            tNames.put(tPref.getName(), tPref.getContextPath());
        }
        assertEquals("{x=a, y=a/b}", tNames.toString());
    }

    @Test
    public void storesRefuseToOverwriteWithoutFlag() throws Exception
    {
        // Runs the same check on a hashed file store and a database store; the second put must
        // fail in getOutputStream before anything is written.
        PreferenceStore[] tStores = { sample("a", true), dbStore(schema("overwrite")) };
        for (int i = 0; i < tStores.length; i++)
        {
            put(tStores[i], "p", "en");
            try
            {
                put(tStores[i], "p", "en");
                throw new AssertionError("overwrote " + tStores[i]);
            }
            catch (PreferenceStoreException e)
            {
                assertTrue(e.getMessage().startsWith("Preference exists"));
            }
        }
    }

    /** Runs main in its own JVM, since a rejected command line exits. */
    static String run(String... pArgs) throws Exception
    {
        // Four leading slots hold the java binary, -cp, the class path and the main class, then
        // the arguments follow.
        String[] tCommand = new String[pArgs.length + 4];
        tCommand[0] = System.getProperty("java.home") + "/bin/java";
        tCommand[1] = "-cp";
        tCommand[2] = System.getProperty("java.class.path");
        tCommand[3] = MigrationTool.class.getName();
        System.arraycopy(pArgs, 0, tCommand, 4, pArgs.length);
        // Standard error is merged into the output, so usage text and validation errors are both
        // captured.
        Process tProcess = new ProcessBuilder(tCommand).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so the child never blocks on a full pipe;
        // the result is the exit code, a colon, then all output.
        String tOutput = new String(tProcess.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return tProcess.waitFor() + ":" + tOutput;
    }

    @Test
    public void badCommandLinesPrintUsageAndExitOne() throws Exception
    {
        String tDir = mTemp.getRoot().getPath();
        // Each line is expected to fail: no arguments, an unknown mode, a lower-case country, file
        // mode without a remap, an unknown store setting, and a pref2 setting in a single-store
        // mode.
        String[][] tLines = {
            {},
            { "-mode", "tape" },
            { "-mode", "file", "-remap", "language", "-countries", "GB,us", "-pref1RootDirectory", tDir },
            { "-mode", "file", "-pref1RootDirectory", tDir },
            { "-mode", "filetofile", "-pref1Colour", "red" },
            { "-mode", "file", "-remap", "language", "-pref2RootDirectory", tDir },
        };
        for (int i = 0; i < tLines.length; i++)
        {
            String tResult = run(tLines[i]);
            assertTrue(tResult, tResult.startsWith("1:") && tResult.contains("Usage: java "));
        }
    }

    @Test
    public void unconfiguredStoresReportEachErrorBeforeUsage() throws Exception
    {
        // The root directory is an ordinary file, and the database store is given a URL but no
        // user or password, giving three errors in all.
        String tResult = run("-mode", "filetodb", "-pref1RootDirectory", mTemp.newFile().getPath(),
            "-pref2URL", URL);
        // Validation errors print first, each as its context line followed by the indented message
        // and the value in parentheses; the path starts with the temporary root.
        assertTrue(tResult, tResult.startsWith("1:MigrationTool > FilePreferenceStore pref1\n"
            + "    RootDirectory is not a directory (" + mTemp.getRoot().getPath()));
        assertTrue(tResult, tResult.contains("MigrationDBPreferenceStore pref2\n    User must be set\n"));
        assertTrue(tResult, tResult.contains("MigrationDBPreferenceStore pref2\n    Password must be set\n"));
        // Every error must appear before the usage text.
        assertTrue(tResult, tResult.indexOf("must be set") < tResult.indexOf("Usage: java "));
    }

    @Test
    public void localizedProviderBundlesFallBackToEnglish()
    {
        String tName = "oracle.portal.provider.v2.resource.ProviderExceptionBundle";
        ResourceBundle tDutch = ResourceBundle.getBundle(tName, new Locale("nl"));
        ResourceBundle tTaiwan = ResourceBundle.getBundle(tName, Locale.TAIWAN);

        // The Dutch and Taiwan bundles supply their own text for the render mode keys; the
        // parameter type keys, which they lack, fall back to the English ProviderExceptionBundle.
        assertEquals("Ongeldige parameter rendermodus.", tDutch.getString("InvalidRenderMode"));
        assertEquals("\u7121\u6548\u7684\u63d0\u51fa\u6a21\u5f0f\u540d\u7a31: ",
            tTaiwan.getString("InvalidRenderModeName"));
        assertEquals("Invalid parameter type.", tDutch.getString("InvalidParameterType"));
        assertEquals("Invalid parameter type name: ", tTaiwan.getString("InvalidParameterTypeName"));
    }
}
