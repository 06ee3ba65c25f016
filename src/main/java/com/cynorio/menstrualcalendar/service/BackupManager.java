/*
 * Copies three preference XML files between the app's shared_prefs folder, an MCBackUp folder on
 * external storage and a folder inside the app cache used for e-mail export, and restores them
 * back. The constructor fills folderRoots and folderPaths, and every path is built as root plus
 * relative path plus file name plus ".xml". sendBackupByEmail depends on copyToTempFolder
 * succeeding for every file before it builds FileProvider URIs. findBackupRoots scans storage for
 * folders holding a tpsc.xml, and one of these can be passed to restoreFromFolder. Existence
 * checks and copies go through a FileManager instance.
 */
package com.cynorio.menstrualcalendar.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.data.model.AppState;

import java.io.File;
import java.util.ArrayList;

/**
 * class to backup in memory card
 */
@SuppressLint("NewApi")
public class BackupManager extends AppState {
    public  Context context;
    public com.cynorio.menstrualcalendar.alarms.FileManager fileStore;
    public NotificationHelper storeHelper;
    private String backupFolderName = "MCBackUp";
    private String tempFolderName = "tmpmc5448722115";
    private String backupExtension = ".xml";
    /**
     * Both arrays are indexed by BackupLocation ordinals; NUMBER_OF_ELTS sizes them to three
     * slots.
     */
    public  String[] folderPaths =  new String[BackupLocation.NUMBER_OF_ELTS.ordinal()];
    public  File[] folderRoots =  new File[BackupLocation.NUMBER_OF_ELTS.ordinal()];
    private ArrayList backupDirectories = new ArrayList();
    /**
     * Base names of the three files handled together; each becomes name plus backupExtension, e.g.
     * tpi.xml.
     */
    public String[] fileNames = {
            "tpi",
            "tpa",
            "tpsc",
    };

    public BackupManager (Context context) {
        this.context= context;
        fileStore = new  com.cynorio.menstrualcalendar.alarms.FileManager(this.context);
        storeHelper= new  NotificationHelper(this.context);
        folderRoots[BackupLocation.SD_CARD.ordinal()] =  Environment.getExternalStorageDirectory();
        folderRoots[BackupLocation.PHONE_MEMORY.ordinal()] = new File(context.getApplicationInfo().dataDir);
        // The e-mail copies stay in the app's own cache; the mail app reads them through the
        // FileProvider, never from shared storage.
        folderRoots[BackupLocation.TEMP_FOLDER.ordinal()] =  context.getCacheDir();

        // java.io.File collapses the doubled slashes, so the phone-memory source for tpi is
        // <dataDir>/shared_prefs/tpi.xml.
        folderPaths[BackupLocation.PHONE_MEMORY.ordinal()] = "//shared_prefs//";

        folderPaths[BackupLocation.SD_CARD.ordinal()] = "//" + backupFolderName + "//";
        folderPaths[BackupLocation.TEMP_FOLDER.ordinal()] = "//" + tempFolderName + "//";
    }

    /**
     * Aborts with an error toast unless copyToTempFolder reports every file copied, then offers a
     * multi-attachment send intent through the system chooser.
     */
    public void sendBackupByEmail() {
        final  Bundle customMessage = new Bundle();
        ArrayList uris = new ArrayList();
        boolean exportOpSucceeded = copyToTempFolder();
        if (!exportOpSucceeded) {
            Toast.makeText(context, context.getString(R.string.Error), Toast.LENGTH_LONG).show();
            return;
        }

        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        emailIntent.setType("text/plain");
        // Lets the chosen app read the content URIs attached below without direct file access.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[] {""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "BackUp - " +
                context.getString(R.string.Application_Name));
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                "BackUp");
        File exportFile;
        for (int i = 0; i < fileNames.length; i++) {

            // URIs are built for all three names; getUriForFile throws IllegalArgumentException if
            // the file lies outside the paths configured for the package name plus .backup
            // authority.
            exportFile = new File (folderRoots [BackupLocation.TEMP_FOLDER.ordinal()] , folderPaths[BackupLocation.TEMP_FOLDER.ordinal()] +fileNames[i] + backupExtension );
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".backup", exportFile));
        }

        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }


    /**
     * For each name, looks for name.xml directly inside sourceFolder and, when present, deletes
     * any existing shared_prefs copy before importing. The result is that of the last import
     * attempted: names absent from sourceFolder leave it unchanged, so if only tpi.xml is present
     * its import result is returned, and with none present the method returns false.
     */
    public boolean restoreFromFolder(File sourceFolder ) {
        // import preferences from all folders
        boolean importSucceeded = false;
        File file;
        File storedFile;
        for (int i = 0; i < fileNames.length; i++) {
            file = new File (sourceFolder , fileNames[i] + backupExtension);
            storedFile  = new File (folderRoots [BackupLocation.PHONE_MEMORY.ordinal()],
                    folderPaths[BackupLocation.PHONE_MEMORY.ordinal()] +fileNames[i] + backupExtension);

            if (fileStore.fileExists(file))  {
                if (fileStore.fileExists(folderRoots [BackupLocation.PHONE_MEMORY.ordinal()])){
                    if (fileStore.fileExists(storedFile)) {
                        fileStore.deleteFile(storedFile);
                        importSucceeded = fileStore.importPreferencesFromXml(file, fileNames[i]);
                    }  else {
                        importSucceeded = fileStore.importPreferencesFromXml(file, fileNames[i]);
                    }
                } else {
                    storedFile.mkdir();
                    importSucceeded = fileStore.importPreferencesFromXml(file, fileNames[i]);
                }
            }
        }
        return importSucceeded;
    }

    /**
     * Recursively walks rootDir and appends the parent folder of every file whose name ends with
     * tpsc.xml; listFiles returns null for non-directories or on I/O errors, and those are
     * skipped. A folder holding two matching files is appended twice.
     */
    public void findBackupDirectories (File rootDir) {

        File[] children = rootDir.listFiles();
        if (children != null) {
            for (int i=0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    findBackupDirectories(children[i]);
                } else if (children[i].getName().endsWith("tpsc.xml")) {
                    backupDirectories.add(children[i].getParentFile());
                }
            }
        }
    }

    /**
     * copies the preference files into the MCBackUp folder of the external storage
     *
     * returns the result of the last copy
     */
    public boolean copyToSdCard() {
        // If tpi and tpa copy but the tpsc copy fails, false is returned; if tpsc's source is
        // missing, tpa's result is kept.
        boolean exportOpSucceeded = false;
        File sourceFile;
        File destFile;
        File destFolder;

        for (int i = 0; i < fileNames.length; i++) {
            sourceFile = new File (folderRoots [BackupLocation.PHONE_MEMORY.ordinal()],
                    folderPaths[BackupLocation.PHONE_MEMORY.ordinal()] +fileNames[i] + backupExtension );
            destFile  = new File (folderRoots [BackupLocation.SD_CARD.ordinal()],
                    folderPaths[BackupLocation.SD_CARD.ordinal()] +fileNames[i] + backupExtension );
            destFolder =    new File (folderRoots [BackupLocation.SD_CARD.ordinal()], folderPaths[BackupLocation.SD_CARD.ordinal()]);

            fileStore.makeReadable(destFile);
            fileStore.makeWritable(destFile);

            if (fileStore.fileExists(sourceFile))  {
                // When MCBackUp already exists, the copy needs the external root to be writable,
                // otherwise that file is skipped; when it is missing, the folder is created and
                // the copy runs without that check.
                if (fileStore.fileExists(destFolder)){
                    if (fileStore.isWritable(folderRoots [BackupLocation.SD_CARD.ordinal()])) {
                        Toast.makeText(context, "Folder  exist", Toast.LENGTH_LONG).show();
                        exportOpSucceeded = fileStore.copyFile(sourceFile, destFile);
                    }
                } else {
                    Toast.makeText(context, "Creat folder", Toast.LENGTH_LONG).show();
                    destFolder.mkdir();
                    exportOpSucceeded = fileStore.copyFile(sourceFile, destFile);
                }
            }
        }
        return exportOpSucceeded;
    }


    /**
     * Clears earlier results first so repeated calls don't accumulate; folders under external
     * storage come before those under the data directory.
     */
    public File[] findBackupRoots() {
        backupDirectories.clear();
        findBackupDirectories(Environment.getExternalStorageDirectory());
        findBackupDirectories(Environment.getDataDirectory());
        return (File[]) backupDirectories
                .toArray(new File[backupDirectories.size()]);
    }

    /**
     * Same layout as copyToSdCard but targets the cache-based temp folder; a missing source file
     * counts as a failed copy.
     */
    public boolean copyToTempFolder() {
        // True only when every file was copied.
        boolean exportOpSucceeded = true;
        File sourceFile;
        File destFile;
        File destFolder;

        for (int i = 0; i < fileNames.length; i++) {
            sourceFile = new File (folderRoots [BackupLocation.PHONE_MEMORY.ordinal()],
                    folderPaths[BackupLocation.PHONE_MEMORY.ordinal()] +fileNames[i] + backupExtension );
            destFile  = new File (folderRoots [BackupLocation.TEMP_FOLDER.ordinal()],
                    folderPaths[BackupLocation.TEMP_FOLDER.ordinal()] +fileNames[i] + backupExtension );
            destFolder =    new File (folderRoots [BackupLocation.TEMP_FOLDER.ordinal()], folderPaths[BackupLocation.TEMP_FOLDER.ordinal()]);

            boolean copied = false;
            if (fileStore.fileExists(sourceFile))  {
                if (fileStore.fileExists(destFolder)){
                    if (fileStore.isWritable(folderRoots [BackupLocation.TEMP_FOLDER.ordinal()])) {
                        Toast.makeText(context, "Folder  exist", Toast.LENGTH_LONG).show();
                        copied = fileStore.copyFile(sourceFile, destFile);
                    }
                } else {
                    Toast.makeText(context, "Create folder", Toast.LENGTH_LONG).show();
                    destFolder.mkdir();
                    copied = fileStore.copyFile(sourceFile, destFile);
                }
            }
            // Once any file fails, the result stays false: tpi and tpa copied but tpsc missing
            // gives false, which makes sendBackupByEmail abort.
            exportOpSucceeded = exportOpSucceeded && copied;
        }
        return exportOpSucceeded;
    }



}
