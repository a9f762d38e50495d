/*
 * Converts file names to and from a fixed 32-int buffer that holds up to 16 UTF-16 code units,
 * each stored as its low byte followed by its high byte. string2int builds the buffer.
 * isFileNameMaxLength uses that buffer to check whether the 16th character slot is filled.
 * unicode2String decodes a buffer back to text, stopping at the first zero pair.
 */
package com.sybevex.advance.mode.file;

public class S_Files
{
    public static int[] string2int(String name)
    {
        int[] bsData = new int[32];
        for (int i = 0; i < 32; i++)
            bsData[i] = 0;


        int[] base16String=new int[name.length()];
        for (int i=0;i<name.length();i++){
            base16String[i]=name.charAt(i);
        }

        int nameLenght= name.length();
        final int MAX=16;

        // Characters past the 16th are dropped, because 16 characters already fill all 32 entries.
        if (nameLenght > MAX)
            nameLenght = MAX;

        //每个字符按低字节、高字节存放
        for (int i = 0,index = 0; i < nameLenght; i++,index+=2)
        {
            // Example: the code unit 0x1234 is stored as 0x34 at index and 0x12 at index+1.
            bsData[index] = (base16String[i] & 255);
            bsData[index + 1] = (base16String[i] >> 8) & 255;
        }
        return bsData;
    }

    public static void testFile()
    {
    }

    public static boolean isFileNameMaxLength(String stringFileName)
    {
        int[] bsData = string2int(stringFileName);
        // Entries 30 and 31 hold the 16th character, so any name of 16 or more chars returns true,
        // unless that 16th char is U+0000.
        int status = bsData[bsData.length-1] | bsData[bsData.length - 2];
        return (status != 0);
    }

    public static String unicode2String(int[] bsData)
    {
        StringBuffer unicodeBuffer = new StringBuffer();
        StringBuffer unicodeString = new StringBuffer();

        try
        {
            //判断文件名是否全为空
            boolean isNull = true;
            // A buffer whose first 32 entries are all 0xFF counts as no name and yields an empty
            // string; the buffer must have at least 32 entries, or the exception is caught and an
            // empty result is returned.
            for (int ii = 0; ii < 32; ii++)
            {
                if (bsData[ii] != 0xFF)
                {
                    isNull = false;
                    break;
                }
            }
            if (isNull)
            {
                return "";
            }

            //拼接unicode编码
            int unicode = 0;
            // Each pair is rebuilt as low | high << 8, and the first pair equal to zero ends the
            // name, so a name shorter than 16 chars stops at its padding.
            for (int i = 0; i < 32; i += 2)
            {
                unicode = bsData[i] | (bsData[i + 1] << 8);
                if (unicode == 0)
                {
                    break;
                }
                unicodeBuffer.append("\\u");
                unicodeBuffer.append(Integer.toHexString(unicode));
            }

            String[] wordArray = unicodeBuffer.toString().split("\\\\u");
            for (int i = 1; i < wordArray.length; i++)
            {
                int code2 = 0;
                try
                {
                    code2 = Integer.parseInt(wordArray[i], 16);
                }
                catch (Exception e)
                {

                }
                // If parsing fails, code2 stays 0 and a U+0000 char is appended in its place.
                unicodeString.append((char) code2);
            }
        }
        catch (Exception ex)
        {

        }

        return unicodeString.toString();
    }
}
