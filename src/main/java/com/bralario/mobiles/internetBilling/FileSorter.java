package com.bralario.mobiles.internetBilling;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 *  Lists the files of a directory sorted by a given comparator.
 */
public class FileSorter
{


    /**  Orders files by last modification time, oldest first */
    public final static java.util.Comparator DATE_LAST_MODIFIED =  new Comparator(){
        public boolean equals(Object object)
        {
            return object == this;
        }

        public int compare(Object one, Object two)
        {
            return longCompare(((File)one).lastModified(), ((File)two).lastModified());
        }
    };

    /**  Orders files by size, smallest first */
    public final static java.util.Comparator FILE_SIZE = new Comparator(){

        public boolean equals(Object object)
        {
            return object == this;
        }

        public int compare(Object one, Object two)
        {
            return longCompare(((File)one).length(), ((File)two).length());
        }
    };


    /**
     * Compares the two values directly rather than subtracting, since the difference of two longs
     * could overflow when cast to an int.
     */
    private static int longCompare(long one, long two)
    {
        return (one > two ? 1 : one < two ? -1 : 0);
    }



    /**
     *  Lists the paths of the files in a directory, sorted by the comparator.
     *
     * @param  directory   The directory to list
     * @param  comparator  The order of the files
     * @return             The sorted paths, or null if the directory cannot be listed
     */
    public static String[] list(File directory, Comparator comparator)
    {
        File[] files = listFiles(directory, comparator);
        if (files == null)
        {
            return null;
        }
        String[] fileNames = new String[files.length];
        for (int i = 0; i < fileNames.length; i++)
        {
            fileNames[i] = files[i].getPath();
        }
        return fileNames;
    }

    /**  Lists the files in a directory, sorted by the comparator. */
    public static File[] listFiles(File directory, Comparator comparator)
    {
        // listFiles gives null when the path is not a directory or an I/O error occurs, and
        // sorting is skipped in that case.
        File[] files = directory.listFiles();
        if (files != null)
        {
            Arrays.sort(files, comparator);
        }
        return files;
    }
}
