/*
 * Column names in a fixed order. After _id, they follow the fields of UpgradeRecord in declaration
 * order, written in snake case.
 */
package com.sydevo.android.upgrade.db;

public interface DownloadColumns {

    String[] COLUMNS = new String[] { "_id",
            "url",
            "upgrade_type",
            "size",
            "hash",
            "head",
            "tail",
            "version_code",
            "version_name",
            "path",
            "name",
            "status",
            "downloaded_bytes",
            "last_modified_at" };

}
