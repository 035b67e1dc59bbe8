/*
 * Holds one PDF entry; DataSnapshot.getValue fills it through the public fields named like the
 * node's keys "name" and "fileURL".
 */
package com.jaldatia.drdevshivisananeurologist;

/**
 * One entry of the "blogpdf" node: the PDF's name and the URL it opens from.
 */
public class FileUploadInfo {

    public String name;
    public String fileURL;

    public FileUploadInfo() {
        // Default constructor required for calls to DataSnapshot.getValue(FileUploadInfo.class)
    }

    public String getName() {
        return name;
    }

    public String getFileURL() {
        return fileURL;
    }
}
