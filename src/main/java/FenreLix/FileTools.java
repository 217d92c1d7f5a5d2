/*
 * Static helpers for file-system chores: probing whether a location is writable, deleting or
 * copying directory contents, comparing files byte by byte, computing MD5 checksums, building
 * Swing file-chooser filters, sanitizing file names, and packing and unpacking ZIP archives. The
 * class holds no instance state; its one field is the character whitelist that validateName reads.
 * The helpers build on each other: findFileWithExtension and validateFileName reuse the
 * name-splitting methods, copyFilesTo calls copyFileTo per file, unzipFile routes every entry
 * through newValidatedFile_ZIP, and zipFile drives the recursive zipFileIntern. Most methods
 * report failure through a null, false or empty-string result instead of throwing.
 */
package FenreLix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.filechooser.FileFilter;

public class FileTools {

    /**
     * Tests writability by actually creating a probe directory next to (or inside) the target,
     * because permission flags alone can disagree with what the file system allows. Anything this
     * method creates along the way is removed again before returning.
     */
    public static boolean checkWritable(File p_File) {

        if (p_File == null)
            return false;

        // Records whether the target existed beforehand, so that only a file or directory created
        // by this probe gets deleted at the end.
        boolean boolExists;
        File o_Directory;
        // A path that does not exist reports isDirectory() as false, so any missing path is
        // treated as a file and created as an empty file here.
        if (!p_File.isDirectory()) {
            if (!p_File.exists()) {
                boolExists = false;
                try {
                    // If the file cannot be created, for example because its parent directory is
                    // missing, the location counts as not writable.
                    p_File.createNewFile();
                } catch (Exception e) {
                    return false;
                }
            } else
                boolExists = true;

            // For a file, the probe goes into its parent directory; getAbsoluteFile() is needed so
            // that a bare relative name still has a parent.
            o_Directory = p_File.getAbsoluteFile().getParentFile();
        } else {
            o_Directory = p_File;

            if (!p_File.exists()) {
                boolExists = false;
                try {
                    p_File.mkdir();
                } catch (Exception e) {
                    return false;
                }
            } else
                boolExists = true;
        }

        boolean boolWritable;
        try {
            // The probe is a subdirectory with a fixed name; its existence after mkdir() is the
            // actual writability signal, and it is deleted right away.
            File o_FileSubDir = new File(o_Directory.getAbsolutePath() + File.separator + "XXX_FILE_CHECKWRITABLE_XXX");
            o_FileSubDir.mkdir();

            if (o_FileSubDir.exists()) {
                boolWritable = true;
                o_FileSubDir.delete();
            } else
                boolWritable = false;
        } catch (Exception e) {
            boolWritable = false;
        }

        // Undoes the creation done above so a pure check leaves no trace on disk.
        if (!boolExists) {
            try {
                p_File.delete();
            } catch (Exception e) {
            }
        }

        return boolWritable;
    }

    /**
     * Deletes a file or a whole directory tree, returning false for null or missing input. Files
     * are deleted as they are visited and each directory only after its contents, which is the
     * order Files.delete needs since it refuses non-empty directories.
     */
    public static boolean deleteDirectory(File p_Directory) {

        if (p_Directory == null)
            return false;
        if (!p_Directory.exists())
            return false;

        // Remove the directory together with all its content
        Path path = p_Directory.toPath();
        try {
            Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    // An IOException from this delete leaves walkFileTree as an exception and
                    // makes the method return false.
                    Files.delete(file);
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFileFailed(Path file, IOException e) {
                    return handleException(e);
                }

                private FileVisitResult handleException(IOException e) {
                    e.printStackTrace();
                    // TERMINATE ends the walk without throwing, so a directory that could not be
                    // read stops the deletion after printing the trace, yet the method still
                    // returns true in that case.
                    return FileVisitResult.TERMINATE;
                }

                @Override
                public FileVisitResult postVisitDirectory(Path dir, IOException e) throws IOException {
                    // A non-null exception here means listing this directory failed partway, so
                    // its contents may remain and it is not deleted.
                    if (e != null)
                        return handleException(e);
                    Files.delete(dir);
                    return FileVisitResult.CONTINUE;
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the first regular file directly inside the directory whose extension, including its
     * leading dot, equals p_Extension exactly (case-sensitive), or null if none matches.
     * Subdirectories are skipped, not searched, and which match counts as first follows the
     * unspecified order of listFiles().
     */
    public static File findFileWithExtension(File p_Directory, String p_Extension) {

        if (p_Directory == null)
            return null;
        if (p_Extension == null)
            return null;
        if (!p_Directory.exists())
            return null;

        File[] o_Files;
        try {
            o_Files = p_Directory.listFiles();
        } catch (Exception e) {
            return null;
        }

        // listFiles() yields null when the path is not a directory or cannot be read, which is
        // handled the same as an empty directory.
        if ((o_Files == null) || (o_Files.length <= 0))
            return null;

        File o_File;
        for (int intFile = 0; intFile < o_Files.length; intFile++) {
            o_File = o_Files[intFile];
            if (o_File == null)
                continue;

            if (o_File.isDirectory())
                continue;

            if (p_Extension.equals(getFileNameExtension(o_File)))
                return o_File;
        }

        return null;
    }

    /**
     * Strips the part from the last dot onward; for example "archive.tar.gz" gives "archive.tar".
     * A dot at position 0 is not treated as an extension separator, so ".profile" stays unchanged,
     * and names of one character are returned as they are.
     */
    public static String getFileNameBase(String p_FileName) {
        if (p_FileName == null)
            return "";

        String stringFileName = p_FileName;
        int intPos = -1;

        if (stringFileName.length() > 1) {
            intPos = stringFileName.lastIndexOf(".");
            if (intPos > 0)
                stringFileName = stringFileName.substring(0, intPos);
        }

        return stringFileName;
    }

    public static String getFileNameBase(File p_File) {
        if (p_File == null)
            return "";
        return getFileNameBase(p_File.getName());
    }

    /**
     * Returns the extension with its leading dot, for example ".gz" for "archive.tar.gz", or ""
     * when there is no dot past the first character. The same rule as getFileNameBase applies, so
     * base plus extension always rebuilds the original name.
     */
    public static String getFileNameExtension(String p_FileName) {
        if (p_FileName == null)
            return "";

        String stringFileName = p_FileName;
        int intPos = -1;

        if (stringFileName.length() > 1) {
            intPos = stringFileName.lastIndexOf(".");
            if (intPos > 0)
                stringFileName = stringFileName.substring(intPos, stringFileName.length());
            else
                stringFileName = "";
        } else
            stringFileName = "";

        return stringFileName;
    }

    public static String getFileNameExtension(File p_File) {
        if (p_File == null)
            return "";
        return getFileNameExtension(p_File.getName());
    }

    public static String getFileNameExtension_WithoutPoint(File p_File) {
        if (p_File == null)
            return "";
        String stringFileName = p_File.getName();
        return getFileNameExtension_WithoutPoint(stringFileName);
    }

    /**
     * Same split as getFileNameExtension but without the dot: "photo.JPG" gives "JPG", and a
     * trailing dot as in "name." gives "".
     */
    public static String getFileNameExtension_WithoutPoint(String p_FileName) {
        if (p_FileName == null)
            return "";

        String stringFileName = p_FileName;
        int intPos = -1;

        if (stringFileName.length() > 1) {
            intPos = stringFileName.lastIndexOf(".");
            if ((intPos > 0) && (intPos < stringFileName.length()))
                stringFileName = stringFileName.substring(intPos + 1, stringFileName.length());
            else
                stringFileName = "";
        } else
            stringFileName = "";

        return stringFileName;
    }

    /**
     * Returns the directory containing the file, in canonical form when that can be resolved, so
     * "." and ".." segments and symbolic links are removed. If canonical resolution throws, the
     * plain absolute parent path is used instead.
     */
    public static String getPathName(File p_File) {
        if (p_File == null)
            return "";
        File o_Directory = p_File.getAbsoluteFile().getParentFile();

        String stringPathName;
        try {
            stringPathName = o_Directory.getCanonicalPath();
        } catch (Exception e) {
            stringPathName = o_Directory.getPath();
        }
        return stringPathName;
    }

    /**
     * Copies one file into p_NewDirectory under p_FileName, or under the source's own name when
     * p_FileName is null, creating the target directory (one level only) if needed. It returns the
     * resulting file, the source itself when source and target are identical, the untouched
     * existing target when p_Overwrite is false, or null on any failure.
     */
    public static File copyFileTo(File p_File, File p_NewDirectory, String p_FileName, boolean p_Overwrite) {

        if (p_File == null)
            return null;

        if (!p_File.exists())
            return null;

        if (p_NewDirectory == null)
            return null;

        if (!p_NewDirectory.exists() && !p_NewDirectory.mkdir())
            return null;

        if (!p_NewDirectory.isDirectory())
            return null;

        String stringFileName;
        if (p_FileName == null)
            stringFileName = p_File.getName();
        else
            stringFileName = p_FileName;

        String stringNewDirectory = p_NewDirectory.getAbsolutePath();

        File o_ParentFile = p_File.getParentFile();
        if (o_ParentFile != null) {

            String stringOldDirectory = p_File.getParentFile().getAbsolutePath();

            // Copying a file onto itself would truncate it before reading, so that case returns
            // the source unchanged.
            if (stringNewDirectory.equals(stringOldDirectory)) {
                if (p_File.getName().equals(stringFileName)) {
                    return p_File;
                }
            }
        }

        File o_NewFile = new File(stringNewDirectory + "/" + stringFileName);
        // A second identity check on the constructed target path catches cases the
        // directory-string comparison above did not, such as a source without a parent; here the
        // method returns null.
        if (p_File.equals(o_NewFile))
            return null;

        if (o_NewFile.exists()) {
            // When overwriting is not allowed, an existing target is reported as success without
            // comparing contents.
            if (!p_Overwrite)
                return o_NewFile;
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            // The existing target is deleted and recreated empty before writing, so a failed copy
            // leaves either nothing or a partial file, never the old content.
            if (o_NewFile.exists())
                o_NewFile.delete();
            o_NewFile.createNewFile();

            in = new FileInputStream(p_File);
            out = new FileOutputStream(o_NewFile);

            byte[] buf = new byte[1024];
            int len;
            // read() returns -1 only at end of file; with a non-empty buffer it never returns 0,
            // so the loop always makes progress.
            while ((len = in.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            return o_NewFile;
        } catch (Exception e) {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (Exception e1) {
            }
            return null;
        }
    }

    /**
     * Copies every regular file directly inside p_OldDirectory into the existing p_NewDirectory;
     * subdirectories are ignored. The first failing copy returns false, leaving the files already
     * copied in place.
     */
    public static boolean copyFilesTo(File p_OldDirectory, File p_NewDirectory, boolean p_Overwrite, boolean p_RemoveOld) {

        if (p_OldDirectory == null)
            return false;

        if (p_NewDirectory == null)
            return false;

        if (!p_OldDirectory.exists())
            return false;

        if (!p_NewDirectory.exists())
            return false;

        // Identical source and target count as success with nothing to do, which also protects the
        // p_RemoveOld step from deleting the only copies.
        if (p_OldDirectory.getAbsolutePath().equals(p_NewDirectory.getAbsolutePath()))
            return true;

        try {
            File o_Files[] = p_OldDirectory.listFiles();
            File o_File;
            for (int intFile = 0; intFile < o_Files.length; intFile++) {
                o_File = o_Files[intFile];
                if (!o_File.isDirectory()) {
                    if (copyFileTo(o_File, p_NewDirectory, null, p_Overwrite) == null)
                        return false;
                }
            }
        } catch (Exception e) {
            return false;
        }

        // Source files are removed only after every copy succeeded. Because copyFileTo reports an
        // existing target as success when p_Overwrite is false, those sources are deleted even
        // though the target kept its own content; results of delete() are not checked.
        if (p_RemoveOld) {
            try {
                File o_Files[] = p_OldDirectory.listFiles();
                File o_File;
                for (int intFile = 0; intFile < o_Files.length; intFile++) {
                    o_File = o_Files[intFile];
                    if (!o_File.isDirectory()) {
                        o_File.delete();
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares two files byte by byte. Two nulls count as equal, and so do any two directories,
     * whatever they contain. Different lengths return false without reading.
     */
    public static boolean equalsContent(File p_File1, File p_File2) {

        if ((p_File1 == null) && (p_File2 == null))
            return true;

        if (p_File1 == null)
            return false;

        if (p_File2 == null)
            return false;

        if ((p_File1.isDirectory()) && (p_File2.isDirectory()))
            return true;

        if (p_File1.isDirectory())
            return false;

        if (p_File2.isDirectory())
            return false;

        if (p_File1.length()!=p_File2.length())
            return false;

        InputStream o_InputStream1 = null;
        InputStream o_InputStream2 = null;

        boolean boolEqualContent = true;
        try {
            o_InputStream1 = new FileInputStream(p_File1);
            o_InputStream2 = new FileInputStream(p_File2);

            byte[] buf1 = new byte[1024];
            byte[] buf2 = new byte[1024];

            int len1 = 0;
            int len2 = 0;
            int intOffset2 = 0;

            // Each chunk read from the first stream sets how many bytes must be gathered from the
            // second one before comparing.
            while (((len1 = o_InputStream1.read(buf1)) >= 0)&&(boolEqualContent)) {
                len2 = 0;
                intOffset2 = 0;
                // read() may return fewer bytes than requested, so the second stream is read
                // repeatedly at increasing offsets until buf2 holds exactly len1 bytes. For
                // example, len1 = 1024 and a first read of 600 leaves 424 bytes for the next call
                // at offset 600.
                while (intOffset2<len1) {
                    len2 = o_InputStream2.read(buf2, intOffset2, len1-intOffset2);
                    // The second stream ending early means the contents differ, even though the
                    // lengths matched when checked above.
                    if (len2<0) {
                        boolEqualContent=false;
                        break;
                    }
                    intOffset2+=len2;
                }
                for (int intByte=0; intByte<len1;intByte++) {
                    if (buf1[intByte]!=buf2[intByte]) {
                        boolEqualContent=false;
                        break;
                   }
                }
            }

        } catch (Exception e) {
            // Any read error counts as different content, so false is also returned when a file
            // cannot be opened.
            boolEqualContent=false;
        }
        try {
            if (o_InputStream1 != null)
                o_InputStream1.close();
            if (o_InputStream2 != null)
                o_InputStream2.close();
        } catch (Exception e) {
        }
        return boolEqualContent;
    }

    /**
     * Builds a chooser filter that shows all directories, so the user can navigate, plus files
     * whose full path ends with p_FileExtension. This is a plain case-sensitive suffix test, so
     * the caller decides whether the dot is part of the extension.
     */
    public static FileFilter createFileFilter(String p_FileExtension, String p_FileTypeName) {
        FileFilter o_FileFilter = new FileFilter() {
            public boolean accept(File p_File) {

                if (p_File.isDirectory())
                    return true;

                if (p_File.getPath().endsWith(p_FileExtension))
                    return true;

                return false;
            }

            public String getDescription() {
                return p_FileTypeName;
            }
        };

        return o_FileFilter;
    }

    /**
     * Variant for several extensions: the text from the last dot of the path is trimmed,
     * lower-cased and compared with each entry, also lower-cased. Entries therefore need their
     * leading dot, for example ".png", which then matches "Image.PNG".
     */
    public static FileFilter createFileFilter(String[] p_FileExtensions, String p_FileTypeName) {
        FileFilter o_FileFilter = new FileFilter() {
            public boolean accept(File p_File) {

                if (p_File.isDirectory())
                    return true;

                String stringPostfix;
                int intLastPointPos = p_File.getPath().lastIndexOf(".");
                // files without any extension never match
                if (intLastPointPos < 0)
                    return false;
                // If the last dot lies in a directory name, the suffix contains a path separator
                // and matches no plain extension entry.
                String stringActualPostfix = p_File.getPath().substring(intLastPointPos).trim().toLowerCase();

                for (int intPostfix = 0; intPostfix < p_FileExtensions.length; intPostfix++) {
                    stringPostfix = p_FileExtensions[intPostfix];
                    if (stringPostfix.toLowerCase().equals(stringActualPostfix)) {
                        return true;
                    }
                }

                return false;
            }

            public String getDescription() {
                return p_FileTypeName;
            }
        };

        return o_FileFilter;
    }

    /**
     * Computes the MD5 digest of the whole file, read in 8 KiB blocks, as 32 lowercase hex digits,
     * or "" for null, missing or unreadable files.
     */
    public static String getCheckSum_MD5(File p_File) {
        if (p_File == null)
            return "";
        if (!p_File.exists())
            return "";

        String stringCheckSum = "";
        FileInputStream o_FileInputStream = null;
        try {
            o_FileInputStream = new FileInputStream(p_File);
            MessageDigest o_MessageDigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int numOfBytesRead;
            while ((numOfBytesRead = o_FileInputStream.read(buffer)) > 0) {
                o_MessageDigest.update(buffer, 0, numOfBytesRead);
            }
            byte[] hash = o_MessageDigest.digest();
            // BigInteger with signum 1 reads the digest as a non-negative number, and %032x pads
            // with zeros because the number form drops leading zero bytes; without the padding, a
            // digest starting with 0x0F would come out as 31 digits.
            stringCheckSum = String.format("%032x", new BigInteger(1, hash));
            o_FileInputStream.close();
        } catch (Exception ex) {
            if (o_FileInputStream != null) {
                try {
                    o_FileInputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return stringCheckSum;
    }

    /**
     * Fast fingerprint for large files: up to 200 MiB the whole file is hashed, above that only
     * three 50 MiB windows at the start, middle and end. Empty or missing files give "". The
     * result differs from getCheckSum_MD5 only for files above the threshold.
     */
    public static String getCheckSum_MD5_Partial(File p_File) {
        if (p_File == null)
            return "";
        if (!p_File.exists())
            return "";

        String stringCheckSum = "";
        RandomAccessFile o_RandomAccessFile = null;
        byte[] buffer = new byte[8192];

        long longFileSize = p_File.length();
        if (longFileSize == 0)
            return "";

        long longPackageSize = 50 * 1024 * 1024;
        int intPackages;

        // The threshold is 4 × 52,428,800 = 209,715,200 bytes. Below it, one package spans the
        // entire file, which makes the seek formula below start at offset 0.
        if (longFileSize > 4 * longPackageSize) {
            intPackages = 3;
        } else {
            intPackages = 1;
            longPackageSize = longFileSize;
        }

        try {
            o_RandomAccessFile = new RandomAccessFile(p_File, "r");
            MessageDigest o_MessageDigest = MessageDigest.getInstance("MD5");
            buffer = new byte[8192];
            int intBytesActualRead;
            long longSeekPosition;
            long longBytesReadTotal;
            for (int intPackage = 0; intPackage < intPackages; intPackage++) {
                // Package i starts at i × (size/2 − window/2), with long arithmetic because
                // longFileSize is long. For a 314,572,800-byte file this gives 0, 157,286,400 −
                // 26,214,400 = 131,072,000, and 262,144,000, so the last window ends exactly at
                // the end of file.
                longSeekPosition = intPackage * (longFileSize / 2) - intPackage * (longPackageSize / 2);
                o_RandomAccessFile.seek(longSeekPosition);
                longBytesReadTotal = 0;
                try {
                    // The read happens before the total is checked, so after a full window one
                    // extra block is read but not hashed. 52,428,800 is exactly 6,400 blocks of
                    // 8,192 bytes, so each window hashes up to that many bytes.
                    while (((intBytesActualRead = o_RandomAccessFile.read(buffer, 0, buffer.length)) > 0) && (longBytesReadTotal < longPackageSize)) {
                        longBytesReadTotal += intBytesActualRead;
                        o_MessageDigest.update(buffer, 0, intBytesActualRead);
                    }
                } catch (Exception e) {
                }
            }
            byte[] hash = o_MessageDigest.digest();
            stringCheckSum = String.format("%032x", new BigInteger(1, hash));
            o_RandomAccessFile.close();
        } catch (Exception ex) {
            if (o_RandomAccessFile != null) {
                try {
                    o_RandomAccessFile.close();
                } catch (Exception e) {
                }
            }
        }
        return stringCheckSum;
    }

    /**
     * Sanitizes only the base name and keeps the extension as it is. For example, "My File
     * (2).txt" becomes "My_File_2.txt": the space turns into an underscore and the parentheses are
     * dropped.
     */
    public static String validateFileName(String p_FileName) {

        if (p_FileName == null)
            return "";
        if (p_FileName.length() <= 0)
            return "";

        String stringFileNameBase = FileTools.getFileNameBase(p_FileName);
        String stringFileNameExtension = FileTools.getFileNameExtension(p_FileName);

        stringFileNameBase = validateName(stringFileNameBase);

        StringBuffer o_StringBuffer = new StringBuffer();
        o_StringBuffer.append(stringFileNameBase);
        o_StringBuffer.append(stringFileNameExtension);

        return o_StringBuffer.toString();
    }

    /**
     * Characters that validateName copies unchanged: underscore, ASCII digits and ASCII letters.
     */
    public static String VALID_CHARS = "_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Keeps whitelisted characters, turns spaces into underscores and replaces each of the seven
     * listed non-ASCII letters with the two-letter ASCII spelling next to it. Every other
     * character, including dots and hyphens, is dropped, so the result may be empty.
     */
    public static String validateName(String p_Name) {

        if (p_Name == null)
            return "";

        StringBuilder o_StringBuilder = new StringBuilder();
        String stringChar;
        for (int intChar = 0; intChar < p_Name.length(); intChar++) {
            stringChar = p_Name.substring(intChar, intChar + 1);
            if (VALID_CHARS.contains(stringChar)) {
                o_StringBuilder.append(stringChar);
            } else {
                if (" ".equals(stringChar)) {
                    o_StringBuilder.append("_");
                } else if ("\u00e4".equals(stringChar)) {
                    o_StringBuilder.append("ae");
                } else if ("\u00c4".equals(stringChar)) {
                    o_StringBuilder.append("Ae");
                } else if ("\u00f6".equals(stringChar)) {
                    o_StringBuilder.append("oe");
                } else if ("\u00d6".equals(stringChar)) {
                    o_StringBuilder.append("Oe");
                } else if ("\u00fc".equals(stringChar)) {
                    o_StringBuilder.append("ue");
                } else if ("\u00dc".equals(stringChar)) {
                    o_StringBuilder.append("Ue");
                } else if ("\u00df".equals(stringChar)) {
                    o_StringBuilder.append("ss");
                }
            }
        }

        return o_StringBuilder.toString();
    }

    /**
     * Extracts every entry of the archive below p_DestDirectory, returning that directory on
     * success or null on any failure. An archive without entries, a null destination, or an entry
     * whose path would land outside the destination also gives null. Files written before a
     * failure remain on disk.
     */
    public static File unzipFile(File p_DestDirectory, File p_ZIPFile) {

        if (p_ZIPFile == null)
            return null;

        if (!p_ZIPFile.exists())
            return null;

        // The variable holds the return value: the destination while all steps succeed, null once
        // any step fails.
        File boolSuccess = p_DestDirectory;

        byte[] buffer = new byte[1024];
        try {
            ZipInputStream o_ZipInputStream = new ZipInputStream(new FileInputStream(p_ZIPFile));

            ZipEntry o_ZipEntry = o_ZipInputStream.getNextEntry();

            if (o_ZipEntry != null) {
                while (o_ZipEntry != null) {

                    // Every entry is resolved and checked before anything is written, so a single
                    // escaping entry name stops the extraction at that point.
                    File newFile = newValidatedFile_ZIP(p_DestDirectory, o_ZipEntry);
                    if (newFile == null) {
                        boolSuccess = null;
                        break;
                    }

                    if (o_ZipEntry.isDirectory()) {
                        if (!newFile.isDirectory()) {
                            if (!newFile.mkdirs()) {
                                boolSuccess = null;
                                break;
                            }
                        }
                    } else {
                        // Archives may list files without separate directory entries, so missing
                        // parent directories are created on demand.
                        File parent = newFile.getParentFile();
                        if (!parent.isDirectory()) {
                            if (!parent.mkdirs()) {
                                boolSuccess = null;
                                break;
                            }
                        }

                        FileOutputStream fos = new FileOutputStream(newFile);
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry's bytes before getNextEntry moves on.
                        while ((len = o_ZipInputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                    }
                    o_ZipEntry = o_ZipInputStream.getNextEntry();
                }
            } else {
                boolSuccess = null;
            }

            o_ZipInputStream.closeEntry();
            o_ZipInputStream.close();

        } catch (Exception e) {
            boolSuccess = null;
        }
        return boolSuccess;
    }

    /**
     * Resolves an entry name against the destination and returns null unless the canonical result
     * lies strictly inside it. With destination /tmp/out, the entry "../etc/x" resolves to
     * /tmp/etc/x and is rejected; the added separator also rejects a sibling such as /tmp/outside,
     * and an entry resolving to the destination itself fails the same test.
     */
    private static File newValidatedFile_ZIP(File p_DestDirectory, ZipEntry p_ZipEntry) {

        if (p_DestDirectory == null)
            return null;

        if (p_ZipEntry == null)
            return null;

        File destFile = new File(p_DestDirectory, p_ZipEntry.getName());

        String destDirPath;
        String destFilePath;
        try {
            destDirPath = p_DestDirectory.getCanonicalPath();
            destFilePath = destFile.getCanonicalPath();
        } catch (Exception e) {
            return null;
        }

        if (!destFilePath.startsWith(destDirPath + File.separator)) {
            return null;
        }

        return destFile;
    }

    /**
     * Packs a file or a whole directory tree into p_DestDirectory/p_ZIPFileName, with entry names
     * starting at the source's own name. It returns the archive file on success; on failure it
     * returns null, and a partly written archive is left on disk.
     */
    public static File zipFile(File p_SourceFileToZip, String p_ZIPFileName, File p_DestDirectory) {

        if (p_SourceFileToZip == null)
            return null;

        if (!p_SourceFileToZip.exists())
            return null;

        if ((p_ZIPFileName == null) || (p_ZIPFileName.length() <= 0))
            return null;

        if ((p_DestDirectory == null) || (p_DestDirectory.getPath().length() <= 0) || (!p_DestDirectory.exists()))
            return null;

        File o_FileOutput = null;
        FileOutputStream o_FileOutputStream = null;
        ZipOutputStream o_ZipOutputStream = null;

        o_FileOutput = new File(p_DestDirectory + File.separator + p_ZIPFileName);

        try {

            o_FileOutputStream = new FileOutputStream(o_FileOutput);
            o_ZipOutputStream = new ZipOutputStream(o_FileOutputStream);

            boolean boolSuccessful = zipFileIntern(p_SourceFileToZip, p_SourceFileToZip.getName(), o_ZipOutputStream);
            if (!boolSuccessful)
                o_FileOutput = null;

        } catch (Exception e) {
            o_FileOutput = null;
        }

        try {
            // Closing the ZipOutputStream first writes the archive's central directory; only then
            // is the underlying file stream closed, since closing it first would leave an
            // incomplete archive.
            if (o_ZipOutputStream != null)
                o_ZipOutputStream.close();
            if (o_FileOutputStream != null)
                o_FileOutputStream.close();
        } catch (Exception e) {
        }

        return o_FileOutput;
    }

    /**
     * Recursively adds one file or directory under the entry name fileName. A hidden file or
     * directory returns false, and since each child's failure is passed upward, one hidden entry
     * anywhere in the tree makes the whole archive fail.
     */
    private static boolean zipFileIntern(File p_SourceFileToZip, String fileName, ZipOutputStream p_ZipOutputStream) {

        if (p_SourceFileToZip == null)
            return false;

        if (p_SourceFileToZip.isHidden())
            return false;

        if (fileName == null)
            return false;

        if (p_ZipOutputStream == null)
            return false;

        FileInputStream o_FileInputStream = null;
        try {
            if (p_SourceFileToZip.isDirectory()) {
                // Directory entries are recognised in ZIP by a trailing slash, so one is added
                // when missing; children then use "/" as separator regardless of platform.
                if (fileName.endsWith("/")) {
                    p_ZipOutputStream.putNextEntry(new ZipEntry(fileName));
                    p_ZipOutputStream.closeEntry();
                } else {
                    p_ZipOutputStream.putNextEntry(new ZipEntry(fileName + "/"));
                    p_ZipOutputStream.closeEntry();
                }
                // listFiles() returns null for an unreadable directory; the loop then throws, and
                // the catch below turns that into false.
                File[] children = p_SourceFileToZip.listFiles();
                for (File childFile : children) {
                    boolean result = zipFileIntern(childFile, fileName + "/" + childFile.getName(), p_ZipOutputStream);
                    if (!result)
                        return false;
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        byte[] bytes = new byte[1024];

        boolean boolWritten = true;
        try {
            o_FileInputStream = new FileInputStream(p_SourceFileToZip);

            // The file entry is not closed here; the next putNextEntry or the final close in
            // zipFile finishes it.
            ZipEntry o_ZipEntry = new ZipEntry(fileName);
            p_ZipOutputStream.putNextEntry(o_ZipEntry);

            int length;
            // With a non-empty buffer, read() returns -1 only at end of file, so an empty file
            // produces an entry with no data.
            while ((length = o_FileInputStream.read(bytes)) >= 0) {
                p_ZipOutputStream.write(bytes, 0, length);
            }
        } catch (Exception e) {
            boolWritten = false;
        }

        try {
            if (o_FileInputStream != null)
                o_FileInputStream.close();
        } catch (Exception e) {

        }

        return boolWritten;

    }
}
