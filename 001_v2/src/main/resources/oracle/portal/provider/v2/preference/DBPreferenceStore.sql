-- The table of DBPreferenceStore (PostgreSQL): one row per preference.
CREATE TABLE IF NOT EXISTS portlet_preference (
    context_path VARCHAR(1000) NOT NULL,
    name         VARCHAR(400)  NOT NULL,
    type         VARCHAR(400)  NOT NULL,
    data_class   VARCHAR(400),
    data         BYTEA         NOT NULL,
    PRIMARY KEY (context_path, name, type)
);
