/*
 * Holds one text entry's file name, filled by Firebase getValue through the no-argument
 * constructor and the public field.
 */
package com.jaldatia.drdevshivisananeurologist;

public class TextUpload {


    public String fileName;


    public TextUpload()
    {
        //THis Empty COnstructure is Needed

    }

    public TextUpload(String FileName)
    {

        fileName=FileName;

    }
    public String getFileName()
    {

        return fileName;

    }

}
