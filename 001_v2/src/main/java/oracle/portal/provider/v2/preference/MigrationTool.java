/*
 * Copies or renames stored preference entries between preference stores chosen on the command
 * line, and can fold locale-named entries onto a coarser or standard locale name. The first
 * constructor reads the arguments in two passes. The first pass handles -mode and picks file or
 * database stores. The second configures the stores through reflective setters, chooses a remap
 * mode and a ranked country list, and then validates the stores. main builds a source-to-target
 * name map with analyzeLocales when remapping is on, then either moves entries inside the first
 * store (upgrade) or copies every entry of the first store into the second (migrate), logging a
 * failure on one entry without stopping the rest.
 */
package oracle.portal.provider.v2.preference;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.jdbc.pool.OracleConnectionCacheImpl;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.webdb.utils.SimpleStringBuffer;

public class MigrationTool {
    /**
     * Locale remapping table for -remap locale: column 0 is a stored locale name and column 1 the
     * name it is moved to. For example es_AR and es_BO both go to es_MX, while a bare language
     * such as de goes to de_DE; names absent from the table are left alone.
     */
    private static final String[][] LOCALES =
    {
        { "ar",    "ar_EG" },
        { "cs",    "cs_CZ" },
        { "da",    "da_DK" },
        { "de",    "de_DE" },
        { "el",    "el_GR" },
        { "en",    "en_US" },
        { "es",    "es_ES" },
        { "es_AR", "es_MX" },
        { "es_BO", "es_MX" },
        { "es_CL", "es_CL" },
        { "es_CO", "es_CO" },
        { "es_CR", "es_CR" },
        { "es_DO", "es_MX" },
        { "es_EC", "es_MX" },
        { "es_GT", "es_GT" },
        { "es_HN", "es_MX" },
        { "es_MX", "es_MX" },
        { "es_NI", "es_NI" },
        { "es_PA", "es_PA" },
        { "es_PE", "es_PE" },
        { "es_PR", "es_PR" },
        { "es_PY", "es_MX" },
        { "es_SV", "es_SV" },
        { "es_UY", "es_MX" },
        { "es_VE", "es_VE" },
        { "fi",    "fi_FI" },
        { "fr",    "fr_FR" },
        { "fr_CA", "fr_CA" },
        { "he",    "he_IL" },
        { "hr",    "hr_HR" },
        { "hu",    "hu_HU" },
        { "it",    "it_IT" },
        { "ja",    "ja_JP" },
        { "ko",    "ko_KR" },
        { "nl",    "nl_NL" },
        { "no",    "no_NO" },
        { "pl",    "pl_PL" },
        { "pt",    "pt_PT" },
        { "pt_BR", "pt_BR" },
        { "ro",    "ro_RO" },
        { "ru",    "ru_RU" },
        { "sk",    "sk_SK" },
        { "sv",    "sv_SE" },
        { "th",    "th_TH" },
        { "tr",    "tr_TR" },
        { "zh_CN", "zh_CN" },
        { "zh_HK", "zh_HK" },
        { "zh_SG", "zh_SG" },
        { "zh_TW", "zh_TW" },
        { "zh",    "zh_CN" }
    };

    /**
     * Lookup view of LOCALES, filled by the static block and sized at twice the entry count.
     */
    private static HashMap sLocaleMap = new HashMap(LOCALES.length * 2);
    /**
     * Signature used by setProperty to find a public setter that takes one String.
     */
    private static final Class[] PARAMETER_TYPES;
    /**
     * Passed as the second argument of list when analyzeLocales scans the first store.
     */
    private static final List DEFAULT_PREFS;
    /**
     * Remap modes: NONE leaves names unchanged and skips analysis, LANGUAGE drops the country
     * part, LOCALE uses the table.
     */
    private static final int REMAP_MODE_NONE      = 0;
    private static final int REMAP_MODE_LANGUAGE  = 1;
    private static final int REMAP_MODE_LOCALE    = 2;
    /**
     * Size of the copy buffer, reused for every entry in one upgrade or migrate run.
     */
    private static final int BUFFER_SIZE          = 1024;

    /**
     * Source store; in upgrade mode it is also the destination, since entries are renamed in
     * place.
     */
    private PreferenceStore mPrefStore1;
    /**
     * Destination store for migrate; stays null in upgrade mode, where it is never touched.
     */
    private PreferenceStore mPrefStore2;
    private boolean mIsUpgradeMode = false;
    private int     mRemapMode     = REMAP_MODE_NONE;
    /**
     * Country codes from -countries in priority order, index 0 highest; null when the option is
     * absent, which makes the first candidate seen win in analyzeLocales.
     */
    private String[] mCountryPrefs;    

    static
    {
        for (int i = 0; i < LOCALES.length; i++)
        {
            sLocaleMap.put(LOCALES[i][0], LOCALES[i][1]);
        }

        
        PARAMETER_TYPES = new Class[] { String.class };

        DEFAULT_PREFS = Collections.singletonList("oracle.portal.provider.v2.default");
    }

    /**
     * Throws UsageException for an unrecognised argument, a repeated -mode, -remap or -countries,
     * a flag without its value, an upgrade mode without -remap, or any store validation error;
     * main turns each of these into the usage text and exit status 1.
     */
    public MigrationTool(String[] pArgs) throws UsageException {
        // First pass to check for -mode
        
        for (int i = 0; i < pArgs.length; i++)
        {
            if (pArgs[i].equalsIgnoreCase("-mode"))
            {
                // The mPrefStore1 null check rejects a second -mode, because the first one has
                // already built a store.
                if (i + 1 < pArgs.length && mPrefStore1 == null)
                {
                    String mode = pArgs[++i];

                    if (mode.equalsIgnoreCase("filetofile"))
                    {
                        mPrefStore1 = new FilePreferenceStore();
                        mPrefStore2 = new FilePreferenceStore();
                    }
                    else if (mode.equalsIgnoreCase("filetodb"))
                    {
                        mPrefStore1 = new FilePreferenceStore();
                        mPrefStore2 = new MigrationDBPreferenceStore();
                    }
                    else if (mode.equalsIgnoreCase("dbtodb"))
                    {
                        mPrefStore1 = new MigrationDBPreferenceStore();
                        mPrefStore2 = new MigrationDBPreferenceStore();
                    }
                    else if (mode.equalsIgnoreCase("dbtofile"))
                    {
                        mPrefStore1 = new MigrationDBPreferenceStore();
                        mPrefStore2 = new FilePreferenceStore();
                    }
                    else if (mode.equalsIgnoreCase("file"))
                    {
                        // Single-store modes rename entries inside one store, so no second store
                        // is made and -pref2 options are rejected later.
                        mPrefStore1 = new FilePreferenceStore();
                        mIsUpgradeMode = true;
                    }
                    else if (mode.equalsIgnoreCase("db"))
                    {
                        mPrefStore1 = new MigrationDBPreferenceStore();
                        mIsUpgradeMode = true;
                    }
                    else
                    {
                        throw new UsageException();
                    }
                }
                else
                {
                    throw new UsageException();
                }
            }
        }

        // No -mode at all leaves both stores null.
        if (mPrefStore1 == null)
        {
            throw new UsageException();
        }
        
        // Names are set before the second pass so validation messages can tell the two stores
        // apart.
        mPrefStore1.setName("pref1");

        if (!mIsUpgradeMode)
        {
            mPrefStore2.setName("pref2");
        }

        // Second pass to process the remaining arguments
        for (int i = 0; i < pArgs.length; i++)
        {
            String arg = pArgs[i];

            // The prefix is matched case-insensitively and the property name is whatever follows
            // its six characters, case kept: -pref1RootDirectory gives RootDirectory and calls
            // setRootDirectory with the next argument.
            if (arg.toLowerCase().startsWith("-pref1"))
            {
                if (i + 1 < pArgs.length)
                {
                    setProperty(mPrefStore1, pArgs[i].substring(6), pArgs[++i]);
                }
                else
                {
                    throw new UsageException();
                }
            }
            else if (arg.toLowerCase().startsWith("-pref2") && !mIsUpgradeMode)
            {
                if (i + 1 < pArgs.length)
                {
                    setProperty(mPrefStore2, pArgs[i].substring(6), pArgs[++i]);
                }
                else
                {
                    throw new UsageException();
                }
            }
            else if (arg.equalsIgnoreCase("-remap"))
            {
                // -remap may appear once; a second one finds mRemapMode already set and fails.
                if (i + 1 < pArgs.length && mRemapMode == REMAP_MODE_NONE)
                {
                    String remapMode = pArgs[i + 1];
                    if (remapMode.equalsIgnoreCase("language"))
                    {
                        mRemapMode = REMAP_MODE_LANGUAGE;
                    }
                    else if (remapMode.equalsIgnoreCase("locale"))
                    {
                        mRemapMode = REMAP_MODE_LOCALE;
                    }
                    else
                    {
                        throw new UsageException();
                    }

                    i++;
                }
                else
                {
                    throw new UsageException();
                }
            }
            else if (arg.equalsIgnoreCase("-countries"))
            {
                if (i + 1 < pArgs.length && mCountryPrefs == null)
                {
                    String countries = pArgs[i + 1];
                    // StringTokenizer drops empty tokens, so GB,,US yields two entries. Each kept
                    // token must be exactly two ASCII capitals, so gb or GBR stops parsing with a
                    // usage error. The array is sized from countTokens, and every token either
                    // fills the next slot or throws, so no slot is left empty.
                    StringTokenizer st = new StringTokenizer(countries, ",");
                    mCountryPrefs = new String[st.countTokens()];

                    int counter = 0;
                    while (st.hasMoreTokens())
                    {
                        String token = st.nextToken();

                        if (token.length() == 2)
                        {
                            char c0 = token.charAt(0);
                            char c1 = token.charAt(1);

                            if (c0 >= 'A' && c0 <= 'Z' &&
                                c1 >= 'A' && c1 <= 'Z')
                            {
                                mCountryPrefs[counter++] = token;
                            }
                            else
                            {
                                System.err.println("Two letter country codes should be separated by a comma");
                                throw new UsageException();
                            }
                        }
                        else
                        {
                            System.err.println("Two letter country codes should be separated by a comma");
                            throw new UsageException();
                        }
                    }

                    i++;
                }
                else
                {
                    throw new UsageException();
                }
            }
            else if (arg.equalsIgnoreCase("-mode"))
            {
                // -mode and its value were handled in the first pass; here they are only skipped.
                i++;
            }
            else
            {
                // Also reached by -pref2 in upgrade mode, since that branch requires a second
                // store.
                throw new UsageException();
            }
        }

        // An upgrade with no remap would have nothing to rename, so it is refused.
        if (mIsUpgradeMode && mRemapMode == REMAP_MODE_NONE)
        {
            System.err.println("For mode file/db it is mandatory that you specify -remap argument");
            throw new UsageException();
        }

        // validate stores
        String                  tContext   = ValidationError.newContext(null, "MigrationTool", null);
        // Both stores report into one collector, so every problem is printed at once before
        // failing.
        ValidationError         tErrors    = new ValidationError();

        mPrefStore1.validate(tContext, tErrors);
        if (!mIsUpgradeMode)
        {
            mPrefStore2.validate(tContext, tErrors);
        }
        

        // Each error prints its context line, then the message indented, then its values in
        // parentheses when present.
        if (!tErrors.isEmpty()) {
            for (Iterator tEI = tErrors.iterator(); tEI.hasNext(); ) {
                ValidationError.Error   tError  = (ValidationError.Error)tEI.next();

                System.err.println(tError.getContext());
                System.err.print("    ");
                System.err.print(tError.getError());
                String tValues = tError.getValues();
                if (tValues != null) {
                    System.err.print(" (");
                    System.err.print(tValues);
                    System.err.print(")");
                }
                System.err.println();
            }

            System.err.println();
            throw new UsageException();
        }
    }

    /**
     * Builds a tool for use from code. It does no argument parsing, store naming or validation,
     * has remapping off and no country list, and callers go straight to migrate with their own
     * map.
     */
    public MigrationTool(PreferenceStore pStore1, PreferenceStore pStore2) {
        mPrefStore1 = pStore1;
        mPrefStore2 = pStore2;
    }

    public static void main(String[] pArgs) throws Exception {
        try {
            MigrationTool   tInstance = new MigrationTool(pArgs);

            // With no remap, the empty map makes migrate copy each entry under its own name.
            Map localeMap = tInstance.mRemapMode == REMAP_MODE_NONE ?
                Collections.EMPTY_MAP : tInstance.analyzeLocales();

            if (tInstance.mIsUpgradeMode)
            {
                tInstance.upgrade(localeMap);
            }
            else
            {
                tInstance.migrate(localeMap);
            }
        }
        catch (UsageException e)
        {
            usage();
            System.exit(1);
        }
    }

    /**
     * Moves each mapped entry within the first store: copies the source bytes to a new entry named
     * by the map value, then destroys the source. Only the keys analyzeLocales produced are
     * visited, not the whole store.
     */
    private void upgrade(Map pLocaleMap) throws PreferenceStoreException, IOException {
        byte buff[] = new byte[BUFFER_SIZE];
        int  len = 0;

        Set keys = pLocaleMap.keySet(); // keys are existing prefs that
                                    // will be moved to the mapped name
        for (Iterator iter = keys.iterator(); iter.hasNext();)
        {
            Preference source = (Preference)iter.next();

            try
            {
                Preference dest = newPrefObj(source,
                    (String)pLocaleMap.get(source));

                System.out.print("Moving ");
                System.out.print(source.getReferencePath());
                System.out.print(" to ");
                System.out.print(dest.getReferencePath());
                System.out.print(" ... ");

                // os stores its data on close, so a failed copy leaves it unclosed: only a buffer.
                try (InputStream is = mPrefStore1.getInputStream(source))
                {
                    OutputStream os = mPrefStore1.getOutputStream(dest, true);
                    while ((len = is.read(buff)) != -1)
                    {
                        os.write(buff, 0, len);
                    }
                    os.close();
                }

                // Destroy runs only after the copy has been written and closed; an exception
                // earlier skips it, so the source entry survives a failed copy.
                mPrefStore1.destroy(source);

                System.out.println("completed");
            }
            catch (Exception e)
            {
                // A per-entry failure is logged with its path and stack trace and the loop moves
                // on, so one bad entry does not stop the run.
                System.err.println("Error during UPGRADE of:");
                System.err.println(source.getReferencePath());
                e.printStackTrace(System.err);
            }
        }

        System.out.println("Upgrade complete.");
    }

    /**
     * Copies every entry listed by the first store into the second. An entry with a mapped name in
     * pLocaleMap is written under that name, for example es_AR stored as es_MX after a locale
     * remap; any other entry keeps its own Preference as destination. Failures are logged per
     * entry, as in upgrade.
     */
    public void migrate(Map pLocaleMap) throws PreferenceStoreException, IOException {
        byte buff[] = new byte[BUFFER_SIZE];
        int  len = 0;

        Iterator iter = mPrefStore1.list("");
        while (iter.hasNext())
        {
            Preference source = (Preference)iter.next();

            try
            {
                Preference dest = source;
                // The lookup is by Preference key, so a hit depends on how Preference compares
                // with the objects analyzeLocales built.
                String mappedName = (String)pLocaleMap.get(source);
                if (mappedName != null)
                {
                    dest = newPrefObj(source, mappedName);
                }

                System.out.print("Copying ");
                System.out.print(source.getReferencePath());
                System.out.print(" to ");
                System.out.print(dest.getReferencePath());
                System.out.print(" ... ");

                // os stores its data on close, so a failed copy leaves it unclosed: only a buffer.
                try (InputStream is = mPrefStore1.getInputStream(source))
                {
                    OutputStream os = mPrefStore2.getOutputStream(dest, true);
                    while ((len = is.read(buff)) != -1)
                    {
                        os.write(buff, 0, len);
                    }
                    os.close();
                }

                System.out.println("completed");
            }
            catch (Exception e)
            {
                System.err.println("Error during MIGRATION of:");
                System.err.println(source.getReferencePath());
                e.printStackTrace(System.err);
            }
        }

        System.out.println("Migration complete.");
    }

    /**
     * Builds the rename plan. An entry qualifies when its name changes under the remap mode and
     * its target does not already exist in the first store, and one source is picked per target.
     * Returns a map from source Preference to target name.
     */
    private Map analyzeLocales()
    throws PreferenceStoreException
    {
        HashMap candidates = new HashMap();

        Iterator iter = mPrefStore1.list("", DEFAULT_PREFS);

        System.out.print("Analyzing locale data ... ");
        while (iter.hasNext())
        {
            Preference pref = (Preference)iter.next();

            String locale = pref.getName();
            // Entries without a locale name are left out of the plan.
            if (locale == null || locale == "") { continue; }

            String mappedLocale = remapLocale(locale);
            // Unchanged names, such as es_MX under locale remap or en under language remap, need
            // no move.
            if (mappedLocale.equals(locale)) { continue; }

            Preference mappedPref = newPrefObj(pref, mappedLocale);
            // Existing targets are never overwritten, so a store already holding en keeps it and
            // en_US is not moved.
            if (mPrefStore1.exists(mappedPref)) { continue; }

            // candidates maps each target Preference to the chosen source locale name, so only one
            // source can claim a target.
            String candidate = (String)candidates.get(mappedPref);
            if (candidate == null)
            {
                // we have not seen this entry yet, 
                // so let's take it without as much as a question
                candidates.put(mappedPref, locale);
            }
            else
            {
                // insert the preference which belongs to the most
                // likely country
                if (mCountryPrefs != null)
                {
                    // Tie-break between sources for the same target, used only with -countries.
                    // With -countries GB,US under language remap, en_US arriving after en_GB gets
                    // pos2 1 against pos3 0 and loses, while en_GB arriving after en_US gets 0
                    // against 1 and wins. A newcomer whose country is unlisted, or that has no
                    // country, never replaces the current candidate.
                    int pos1 = locale.indexOf('_');
                    if (pos1 > 0)
                    {
                        int pos2 = countryPos(locale.substring(pos1 + 1));
                        if (pos2 > -1)
                        {
                            pos1 = candidate.indexOf('_');
                            if (pos1 > 0)
                            {
                                int pos3 = countryPos(
                                    candidate.substring(pos1 + 1));

                                // Replace when the current candidate's country is unlisted or
                                // ranks lower, meaning it has a larger index.
                                if (pos3 < 0 || pos2 < pos3)
                                {
                                    candidates.put(mappedPref, locale);
                                }
                            }
                            else
                            {
                                // we change when previous is language only
                                // when new one is language and country
                                candidates.put(mappedPref, locale);
                            }
                        }
                    }
                }
            }
        }

        // Inverts each pair: the key becomes the source entry (same context, type and class,
        // source name) and the value the target name, which is the shape upgrade and migrate look
        // up.
        HashMap generatedList = new HashMap();
        Set keys = candidates.keySet();
        for (Iterator iter1 = keys.iterator(); iter1.hasNext();)
        {
            Preference pref = (Preference)iter1.next();
            String locale = pref.getName();
            String mappedLocale = (String)candidates.get(pref);
            generatedList.put(newPrefObj(pref, mappedLocale), locale);
        }
        System.out.println("completed.");

        return generatedList;
    }

    /**
     * Index of pCountry in mCountryPrefs, lower meaning preferred, or -1 if absent; the match is
     * exact and case-sensitive. Only called when mCountryPrefs is not null.
     */
    private int countryPos(String pCountry)
    {
        for (int i = 0; i < mCountryPrefs.length; i++)
        {
            if (pCountry.equals(mCountryPrefs[i]))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Same context path, type and data class as pPref with only the name replaced; used to build
     * both target and source keys.
     */
    private Preference newPrefObj(Preference pPref, String pName)
    throws PreferenceStoreException
    {
        return new Preference(
             pPref.getContextPath()
            ,pName
            ,pPref.getType()
            ,pPref.getDataClassName()
        );
    }

    /**
     * Calls a public setter on the store by reflection: property RootDirectory becomes
     * setRootDirectory(String), and a lowercase first letter is capitalised, so useHashing also
     * reaches setUseHashing. An empty property yields plain set. A missing setter, an inaccessible
     * one or one that throws all become a UsageException, so a mistyped option ends in the usage
     * text.
     */
    private void setProperty(PreferenceStore pStore,
                             String          pProperty,
                             String          pValue)
        throws UsageException
    {
        int len = pProperty.length();
        SimpleStringBuffer tBuffer = 
            new SimpleStringBuffer(100).append("set");

        if (len > 0)
        {
            tBuffer.append(Character.toUpperCase(pProperty.charAt(0)));
            if (len > 1)
            {
                tBuffer.append(pProperty.substring(1));
            }
        }

        try
        {
            Method tMethod =
                pStore.getClass().getMethod(tBuffer.toString(),
                    PARAMETER_TYPES);
            tMethod.invoke(pStore, pValue);
        }
        catch (NoSuchMethodException e)
        {
            throw new UsageException();
        }
        catch (IllegalAccessException e)
        {
            throw new UsageException();
        }
        catch (InvocationTargetException e)
        {
            throw new UsageException();
        }
    }

    /**
     * Maps a stored locale name to its remap target; returns the input unchanged when the mode is
     * NONE or nothing applies.
     */
    private String remapLocale(String pLocale)
    {
        switch (mRemapMode)
        {
            case REMAP_MODE_LANGUAGE:
            {
                // Language mode keeps the part before the first underscore: pt_BR becomes pt and
                // zh stays zh.
                int pos = pLocale.indexOf('_');
                return pos == -1 ? pLocale : pLocale.substring(0, pos);
            }

            case REMAP_MODE_LOCALE:
            {
                // Locale mode looks the whole name up in the table: es_PY becomes es_MX, while an
                // unlisted name such as fr_BE comes back unchanged.
                String remappedLocale = (String)sLocaleMap.get(pLocale);
                return remappedLocale == null ? pLocale :
                    remappedLocale;
            }
        }

        return pLocale;
    }

    /**
     * Printed on every UsageException before main exits with status 1; the examples show one
     * upgrade and one file-to-database migration.
     */
    private static void usage()
    {
        System.err.print("Usage: java ");
        System.err.println(MigrationTool.class.getName());
        System.err.println("-mode {file|db|filetodb|dbtofile|filetofile|dbtodb}");
        System.err.println("[-remap {language|locale}]");
        System.err.println("[-countries <country code list>]");
        System.err.println("{-pref1<propertyName> <propertyValue>}*");
        System.err.println("{-pref2<propertyName> <propertyValue>}*");
        System.err.println("Examples:");
        System.err.print("java ");
        System.err.println(MigrationTool.class.getName());
        System.err.println("-mode file -remap language -countries GB,US");
        System.err.println("-pref1UseHashing true");
        System.err.print("-pref1RootDirectory ");
        System.err.print("j2ee");
        System.err.print(File.separator);
        System.err.print("home");
        System.err.print(File.separator);
        System.err.print("applications");
        System.err.print(File.separator);
        System.err.print("jpdk");
        System.err.print(File.separator);
        System.err.print("jpdk");
        System.err.print(File.separator);
        System.err.print("WEB-INF");
        System.err.print(File.separator);
        System.err.print("providers");
        System.err.print(File.separator);
        System.err.println("sample");
        System.err.print("java ");
        System.err.println(MigrationTool.class.getName());
        System.err.println("-mode filetodb -remap locale -countries AR,MX");
        System.err.println("-pref1UseHashing true");
        System.err.print("-pref1RootDirectory ");
        System.err.print("j2ee");
        System.err.print(File.separator);
        System.err.print("home");
        System.err.print(File.separator);
        System.err.print("applications");
        System.err.print(File.separator);
        System.err.print("jpdk");
        System.err.print(File.separator);
        System.err.print("jpdk");
        System.err.print(File.separator);
        System.err.print("WEB-INF");
        System.err.print(File.separator);
        System.err.print("providers");
        System.err.print(File.separator);
        System.err.println("sample");
        System.err.println("-pref2User portlet_prefs -pref2Password portlet_prefs");
        System.err.println("-pref2URL jdbc:oracle:thin:@<db host>:<db port>:<dbsid>");
    }

    /**
     * Database store configured from -pref<n>User, -pref<n>Password and -pref<n>URL through
     * setProperty; these setters must stay public with one String parameter for that lookup to
     * find them.
     */
    private static class MigrationDBPreferenceStore extends DBPreferenceStore
    {
        private String mUser;
        private String mPassword;
        private String mURL;

        public void setUser(String pUser)
        {
            mUser = pUser;
        }

        public void setPassword(String pPassword)
        {
            mPassword = pPassword;
        }

        public void setURL(String pURL)
        {
            mURL = pURL;
        }

        public MigrationDBPreferenceStore(){ }

        /**
         * Records an error for each missing setting. When a URL is present, it builds a connection
         * cache from the three values and installs it as the data source, then runs the superclass
         * checks under this store's context.
         */
        public void validate(String pContext, ValidationError pErrorHandler) {
            String  tContext = ValidationError.newContext(pContext, "MigrationDBPreferenceStore", getName());
 
            if (mUser == null) {
               pErrorHandler.addError(tContext, "User must be set", null);
            }
    
            if (mPassword == null) {
                pErrorHandler.addError(tContext, "Password must be set", null);
            }

            if (mURL == null) {
                pErrorHandler.addError(tContext, "URL must be set", null);
            } else {
                try {
                    OracleConnectionCacheImpl tConnectionCache = new OracleConnectionCacheImpl();
                    tConnectionCache.setURL(mURL);
                    tConnectionCache.setUser(mUser);
                    tConnectionCache.setPassword(mPassword);
                    setDataSource(tConnectionCache);
                } catch (SQLException pE) {
                    SimpleStringBuffer  tBuffer = new SimpleStringBuffer(200);
                    tBuffer.append("Error creating DataSource for URL \"");
                    tBuffer.append(mURL);
                    tBuffer.append("\"");
                    // The driver's message is passed as the error's values, so it prints in
                    // parentheses after the text.
                    pErrorHandler.addError(tContext, tBuffer.toString(), pE.getMessage());
                }
            }     
 
            super.validate(tContext, pErrorHandler);
        }
    }

    /**
     * Signals bad arguments or failed validation; it carries no message because main answers every
     * case with the same usage text.
     */
    private static class UsageException extends Exception
    {
        public UsageException() { }
    }
}
