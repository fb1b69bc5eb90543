/*
 * Comparator with two shared instances chosen by type. ITEM_ORDER delegates to a6_2.a, and
 * FILE_NAME_DESCENDING orders Files by name in reverse.
 */
package app.adapters;

import bo.app.a6_2;
import bo.app.v2_2;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class FileComparator implements Comparator {

    public static final FileComparator ITEM_ORDER = new FileComparator(0);

    public static final FileComparator FILE_NAME_DESCENDING = new FileComparator(1);

    public final int type;

    public FileComparator(int type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                v2_2 left = (v2_2) obj;
                v2_2 right = (v2_2) obj2;
                return a6_2.a(left, right);
            default:
                File first = (File) obj;
                File second = (File) obj2;
                Charset charset = yg.e_2.g;
                // descending by file name
                String name = second.getName();
                // Comparing second's name to first's reverses String.compareTo's case-sensitive
                // order, e.g. a.log and b.log sort as b.log, then a.log.
                return name.compareTo(first.getName());
        }
    }
}
