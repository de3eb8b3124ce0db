/*
 * Builds, from the command line, the objects that a hosting portal would otherwise supply. The
 * options fill a DataFilterDefinition and a DataSourceDefinition. These are wrapped in a
 * ReformletDefinition and a ReformletPortlet whose provider keeps default settings. The render
 * request gives a servlet context whose getRealPath answers with the working folder. The location
 * named by the first argument is opened as a stream and wrapped in XMLData. DAPIBridge then runs
 * it with a personalization object that holds the data source, asking for every row.
 */
package oracle.webdb.reformlet.example;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Arrays;

import javax.servlet.ServletContext;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.webdb.reformlet.ReformletPortlet;
import oracle.webdb.reformlet.ReformletProvider;
import oracle.webdb.reformlet.SmartURL;
import oracle.webdb.reformlet.api.data.DataSourceDefinition;
import oracle.webdb.reformlet.data.filter.DAPIBridge;
import oracle.webdb.reformlet.data.xml.XMLData;
import oracle.webdb.reformlet.definition.DataDefinition;
import oracle.webdb.reformlet.definition.DataFilterDefinition;
import oracle.webdb.reformlet.definition.ReformletDefinition;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;

/**
 * Does the hosting server's part for one request: opens a location of XML rows with SmartURL,
 * filters them with DAPIBridge as the command line says and prints the rows that come back.
 * The servlet context's real path is the working folder.
 */
public class BridgeExample
{
    public static void main(String[] args) throws Exception
    {
        // The location is required; every option after it is optional.
        if (args.length == 0)
        {
            System.err.println("Usage: BridgeExample <url or path> [-where <column> <operator> <value>]..."
                + " [-or] [-order <column> asc|desc]... [-number <column>]... [-start <row>]"
                + " [-limit <rows>] [-select <column>,...]");
            System.exit(1);
        }
        DataFilterDefinition filter = new DataFilterDefinition();
        DataSourceDefinition source = new DataSourceDefinition();
        // Options start at index 1, after the location, and each one takes its values with ++i, so
        // an option missing a value ends in ArrayIndexOutOfBoundsException. Example: -where SAL >=
        // 1000 -order ENAME desc adds the condition (SAL, >=, 1000) and a descending order on
        // ENAME.
        for (int i = 1; i < args.length; i++)
        {
            String option = args[i];
            if (option.equals("-where"))
                filter.addCondition(args[++i], args[++i], args[++i]);
            else if (option.equals("-or"))
                filter.setConjunctionOr(true);
            else if (option.equals("-order"))
                filter.addOrderBy(args[++i], args[++i].equals("desc"));
            else if (option.equals("-number"))
                source.addColumn(args[++i], Types.NUMERIC);
            else if (option.equals("-start"))
                filter.setRowStart(Integer.parseInt(args[++i]));
            else if (option.equals("-limit"))
                filter.setRowLimit(Integer.parseInt(args[++i]));
            else if (option.equals("-select"))
                filter.setSelectedColumns(Arrays.asList(args[++i].split(",")));
            else
                throw new IllegalArgumentException("Unknown option " + option);
        }

        DataDefinition data = new DataDefinition();
        data.setDataFilter(filter);
        ReformletDefinition definition = new ReformletDefinition();
        definition.setData(data);
        final ReformletPortlet portlet = new ReformletPortlet();
        portlet.setDefinition(definition);
        portlet.setProviderDefinition(new ReformletProvider());
        // A dynamic proxy implements ServletContext: getRealPath returns the working folder
        // whatever path it is given, and every other method returns null.
        final Object context = Proxy.newProxyInstance(BridgeExample.class.getClassLoader(),
            new Class[] { ServletContext.class },
            (proxy, method, methodArgs) ->
                method.getName().equals("getRealPath") ? System.getProperty("user.dir") : null);
        PortletRenderRequest request = new PortletRenderRequest()
        {
            public PortletDefinition getPortletDefinition()
            {
                return portlet;
            }

            public Object getAttribute(String name)
            {
                // Only this attribute name gives the context; every other attribute name gives
                // null.
                return name.equals("oracle.portal.ServletContext") ? context : null;
            }
        };
        ReformletPersonalizationObject pref = new ReformletPersonalizationObject();
        pref.setDataSource(source);

        XMLData base = new XMLData(new SmartURL(args[0], request).openStream(), source);
        // Start 1 with count -1 asks for all rows from the first, as DataSourceContext defines the
        // window.
        ResultSet rows = new DAPIBridge(base, pref, null, request).execute(1, -1);
        ResultSetMetaData metaData = rows.getMetaData();
        while (rows.next())
        {
            StringBuilder line = new StringBuilder();
            // Each row prints as name=value pairs separated by two spaces; a null value appends as
            // the text null.
            for (int i = 1; i <= metaData.getColumnCount(); i++)
            {
                line.append(i > 1 ? "  " : "").append(metaData.getColumnName(i)).append('=')
                    .append(rows.getString(i));
            }
            System.out.println(line);
        }
    }
}
