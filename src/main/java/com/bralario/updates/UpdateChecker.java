/*
 * Keeps a set of installed files in step with a remote list of versions. A local properties file
 * gives a URL and each file's name and version; the remote properties fetched from that URL add a
 * folder, download URL, description and size for each file. checkForUpdates loads the remote list
 * and collects every entry whose version is absent locally or differs. downloadUpdates backs each
 * such file up, downloads it into a tmp folder under the root, and then writes the remote list
 * there as the sign that the download finished. activateFiles, called directly or through
 * activatePreviousDownload on a later run, copies the downloaded files into place, overwrites the
 * local properties file and deletes the backups, while restoreFiles copies the backups of changed
 * files back. initialize must run first, and the changed-file map built by a check is the state
 * that download, activation and restore all read.
 */
package com.bralario.updates;

import com.bralario.util.FileTransfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class UpdateChecker {

	private static Logger mLog = Logger.getLogger(UpdateChecker.class);

	private static final String PROP_FILE_URL = "main.url";
	/**
	 * Local and remote property files share one key scheme: file.count holds the number of
	 * entries, and entry i uses keys such as file.0.localname and file.0.version, built from
	 * FILE_PREFIX, the index and one of the suffixes below.
	 */
	private static final String FILE_COUNT = "file.count";
	private static final String FILE_PREFIX = "file";
	private static final String LOCALNAME_SUFFIX = "localname";
	private static final String LOCALFOLDER_SUFFIX = "localfolder";
	private static final String VERSION_SUFFIX = "version";
	private static final String URL_SUFFIX = "url";
	private static final String DESC_SUFFIX = "description";
	private static final String SIZE_SUFFIX = "size";
	private static final String REG_UPDATE_BACKUP_FOLDER = "updatebackups";
	private static final String REG_PROPERTY_FILENAME = "propfilename";
	private static final String REG_PROPERTY_PATH = "proppath";

	/**
	 * Contents of the local property file at mPropertyFilePath, loaded by initialize; it supplies
	 * the remote URL and the installed version of each file.
	 */
	private Properties mProps = new Properties();

	/**
	 * Remote version list, filled from the URL in main.url or from the copy saved in the tmp
	 * folder; load adds to it without clearing earlier keys.
	 */
	private Properties mRemoteProps = new Properties();

	/**
	 * Installed file name mapped to its version string, rebuilt from mProps by cacheLocalFiles.
	 */
	private Map mLocalFileMap = new HashMap();

	/**
	 * File name mapped to FileDescriptor for each remote entry that differs from the installed
	 * version; because the name is the key, a repeated name keeps only the last entry.
	 */
	private Map mChangedFileMap = new HashMap();

	private FileTransfer mTransfer = new FileTransfer();

	/**
	 * Install root; checkPaths gives it a trailing slash, and every target, backup and tmp path is
	 * built under it.
	 */
	private String mRootPath = "";

	private String mPropertyFilePath = "";

	private String mPropertyFileName = "";

	/**
	 * The backup and tmp folders are set under the root only by loadProps; before initialize they
	 * hold just the slash added by checkPaths.
	 */
	private String mBackupFolder = "";

	private String mTmpFolder = "";

	private Bootstrap parent;

	/**
	 * Name shown by DownloadListener, set just before each download starts.
	 */
	private String fileDownloading = "";

	@SuppressWarnings("unused")
	private UpdateChecker() {
	}

	/**
	 * Takes the property file name and folder from RegistryInterface values keyed by mainClass and
	 * joins them with a slash; the folders derived from the root wait until initialize.
	 */
	public UpdateChecker(Bootstrap parent, Class mainClass, String rootPath) {
		this.parent = parent;
		this.mRootPath = rootPath;
		this.mPropertyFileName = RegistryInterface.getRegistryValue(mainClass,
				REG_PROPERTY_FILENAME);
		this.mPropertyFilePath = RegistryInterface.getRegistryValue(mainClass,
				REG_PROPERTY_PATH);
		this.mPropertyFilePath += "/" + mPropertyFileName;
		mTransfer.setProgressListener(new DownloadListener());
		checkPaths();
	}

	public void initialize() throws UpdateException {
		loadProps();
	}

	public FileDescriptor[] checkForUpdates() throws UpdateException,
			IOException {
		mLog.info("Checking for software updates at "
				+ mProps.getProperty(PROP_FILE_URL) + "...");
		// Order matters: the remote list must be loaded and the local map rebuilt before
		// cacheUpdatedFiles compares the two.
		getRemoteProperties();
		cacheLocalFiles();
		cacheUpdatedFiles();
		final FileDescriptor[] FILES = (FileDescriptor[]) mChangedFileMap.values().toArray(new FileDescriptor[mChangedFileMap.size()]);
		return FILES;
		
	}
	
	private void loadProps() throws UpdateException {
		File f = new File(mPropertyFilePath);
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(f);
			mProps.load(fi);
			// With a root of /app/ this gives /app/backup and /app/tmp, which checkPaths then ends
			// with a slash.
			mBackupFolder = mRootPath + "backup";
			mTmpFolder = mRootPath + "tmp";
			checkPaths();
		} catch (FileNotFoundException fnfe) {
			mLog.error("loadProps: " + mPropertyFilePath + " not found");
			throw new UpdateException("Unable to check for updates");
		} catch (IOException ioe) {
			mLog.error("loadProps: Problem reading " + mPropertyFilePath
					+ " IOException " + ioe.getMessage());
			throw new UpdateException("Unable to check for updates");
		}
	}

	private void cacheLocalFiles() throws UpdateException {
		mLocalFileMap.clear();
		int fileCount = 0;
		try {
			// A missing file.count makes parseInt see null, which also throws
			// NumberFormatException, so an absent count and a non-numeric count both end the
			// check; a negative count adds no entries.
			fileCount = Integer.parseInt(mProps.getProperty(FILE_COUNT));
		} catch (NumberFormatException nfe) {
			mLog
					.error("cacheLocalFiles: Could not interpret property file.count");
			throw new UpdateException("Unable to check for updates");
		}
		for (int i = 0; i < fileCount; i++) {
			String propPrefix = FILE_PREFIX + "." + i;
			String localName = mProps
					.getProperty(propPrefix + "." + LOCALNAME_SUFFIX);
			String version = mProps.getProperty(propPrefix + "."
					+ VERSION_SUFFIX);
			// A repeated local name overwrites the earlier version.
			mLocalFileMap.put(localName, version);
		}
	}

	public String getLocalVersion(String localFileName) throws UpdateException {
		// Fills the map on first use, so this works without a prior check; when there are no local
		// entries, it re-reads them on each call.
		if (mLocalFileMap.size() == 0) {
			cacheLocalFiles();
		}
		String version = (String) mLocalFileMap.get(localFileName);
		// version will be null if the file is not included in the local
		// properties
		return (version == null) ? "v?.??" : version;
	}

	private void getRemoteProperties() throws UpdateException, IOException {
		String url = mProps.getProperty(PROP_FILE_URL);
		InputStream propinput = null;
		try {
			// Only a malformed URL is caught and logged, and mRemoteProps then keeps what it
			// already held; if that is nothing, cacheUpdatedFiles fails on the missing file.count.
			// Other IOExceptions from connecting or reading pass to the caller.
			URL propurl = new URL(url);
			URLConnection propconnection = propurl.openConnection();
			propinput = propconnection.getInputStream();
			mLog.debug("getRemoteProperties: Opened input stream");
			mRemoteProps.load(propinput);
			mLog.debug("getRemoteProperties: Loaded properties file");
			propinput.close();
		} catch (MalformedURLException mue) {
			mLog.error("getRemoteProperties: Malformed URL exception for: "
					+ url);
		} finally {
			if (propinput != null) {
				try {
					propinput.close();
				} catch (IOException ioe) {
					// Do nothing
				}
			}
		}
	}

	public void downloadUpdates() throws UpdateException, IOException {
		// Each file is backed up before it is downloaded, so restoreFiles has a copy of anything
		// about to be replaced. Any failure stops the loop before the remote list is written to
		// the tmp folder, so that file exists only when every download succeeded.
		for (Iterator it = mChangedFileMap.values().iterator(); it.hasNext();) {
			FileDescriptor desc = (FileDescriptor) it.next();
			backupFile(desc);
			downloadFile(desc);
		}
		// Save the remote properties to the temporary folder
		updatePropertiesFile(mTmpFolder + mPropertyFileName);
	}

	public boolean isUpdatesAlreadyDownloaded() {
		// The saved remote list is written only at the end of downloadUpdates, so its presence
		// marks a finished download that awaits activation.
		File remoteProps = new File(mTmpFolder + mPropertyFileName);
		return remoteProps.exists();
	}

	public void activatePreviousDownload() throws UpdateException {
		// Load remote properties
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(new File(mTmpFolder + mPropertyFileName));
			mRemoteProps.load(fi);
		} catch (IOException ioe) {
			mLog
					.error("activatePreviousDownload: Unable to load downloaded remote properties file");
			throw new UpdateException("Unable to update software");
		} finally {
			if (fi != null) {
				try {
					fi.close();
				} catch (IOException ioe) {
					// Do nothing
				}
			}
		}
		// Rebuilds the changed-file map from the saved list and the local properties, so
		// activation in a new run targets the same entries; cacheLocalFiles reads mProps, so
		// initialize must run first.
		if (mLocalFileMap.size() == 0) {
			cacheLocalFiles();
		}
		cacheUpdatedFiles();
		// Activate the downloaded files
		activateFiles();
	}

	private void cacheUpdatedFiles() throws UpdateException {
		mChangedFileMap.clear();
		boolean rc = false;
		int fileCount = 0;
		try {
			fileCount = Integer.parseInt(mRemoteProps.getProperty(FILE_COUNT));
		} catch (NumberFormatException nfe) {
			mLog
					.error("cacheUpdatedFiles: Could not interpret property file.count");
			throw new UpdateException("Unable to check for updates");
		}
		// Any invalid entry throws, leaving the map with only the entries read before it.
		for (int i = 0; i < fileCount && !rc; i++) {
			String propPrefix = FILE_PREFIX + "." + i;
			FileDescriptor desc = new FileDescriptor();
			desc.localName = mRemoteProps.getProperty(propPrefix + "."
					+ LOCALNAME_SUFFIX);
			desc.localFolder = mRemoteProps.getProperty(propPrefix + "."
					+ LOCALFOLDER_SUFFIX);
			desc.version = mRemoteProps.getProperty(propPrefix + "."
					+ VERSION_SUFFIX);
			desc.url = mRemoteProps.getProperty(propPrefix + "." + URL_SUFFIX);
			desc.description = mRemoteProps.getProperty(propPrefix + "."
					+ DESC_SUFFIX);
			desc.size = mRemoteProps.getProperty(propPrefix + "." + SIZE_SUFFIX);
			validateDesc(desc);
			// Example: a local version of 1.2 and a remote version of 1.3 for the same name add
			// the entry, and a name absent from the local list is always added.
			if (checkFile(desc)) {
				mChangedFileMap.put(desc.localName, desc);
			}
		}
	}

	/**
	 * Rejects the whole remote list when any of the six keys is missing, or when an entry would
	 * write outside the root.
	 */
	private void validateDesc(FileDescriptor desc) throws UpdateException {
		if (desc.localName == null) {
			mLog.error("validateDesc: localName not set in remote properties");
			throw new UpdateException("Unable to download updates");
		}
		if (desc.localFolder == null) {
			mLog
					.error("validateDesc: localFolder not set in remote properties");
			throw new UpdateException("Unable to download updates");
		}
		if (desc.description == null) {
			mLog
					.error("validateDesc: description not set in remote properties");
			throw new UpdateException("Unable to download updates");
		}
		if (desc.size == null) {
			mLog.error("validateDesc: size not set in remote properties");
			throw new UpdateException("Unable to download updates");
		}
		if (desc.url == null) {
			mLog.error("validateDesc: url not set in remote properties");
			throw new UpdateException("Unable to download updates");
		}
		if (desc.version == null) {
			mLog.error("validateDesc: version not set in remote properties");
			throw new UpdateException("Unable to download updates");
		}
		// The name must be a single path element: File.getName returns only the last element, so
		// a/b.jar yields b.jar, fails the equality and is rejected.
		if (desc.localName.length() == 0
				|| !new File(desc.localName).getName().equals(desc.localName)
				|| desc.localName.equals(".") || desc.localName.equals("..")) {
			mLog.error("validateDesc: localName is not a plain file name: "
					+ desc.localName);
			throw new UpdateException("Unable to download updates");
		}
		// Example: root /app/ with localFolder ../etc and name x builds /app/../etc/x, which
		// resolves to /etc/x and fails; an empty localFolder gives /app/x, which passes.
		if (!isWithinFolder(mRootPath, checkPath(mRootPath + desc.localFolder)
				+ desc.localName)) {
			mLog.error("validateDesc: localFolder is outside the root folder: "
					+ desc.localFolder);
			throw new UpdateException("Unable to download updates");
		}
	}

	private boolean isWithinFolder(String base, String path)
			throws UpdateException {
		try {
			// Canonical paths resolve .. and symbolic links before the comparison.
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			// The separator is appended so that a root of /app does not accept /apple/x; a root
			// that already ends in the separator, such as /, is used as is.
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return targetPath.startsWith(prefix);
		} catch (IOException ioe) {
			mLog.error("isWithinFolder: Unable to resolve " + path + ": "
					+ ioe.getMessage());
			throw new UpdateException("Unable to download updates");
		}
	}

	private boolean checkFile(FileDescriptor desc) {
		// Versions are compared as plain strings, so any difference counts as a change, whether
		// newer or older, and 1.10 differs from 1.1.
		String localVersion = (String) mLocalFileMap.get(desc.localName);
		mLog.debug("checkFile: Checking: " + desc.localName + " LocalVersion="
				+ localVersion + " RemoteVersion=" + desc.version);
		if (localVersion == null) {
			return true;
		}
		if (!localVersion.equals(desc.version)) {
			return true;
		}
		return false;
	}

	private void downloadFile(FileDescriptor desc) throws UpdateException,
			IOException {
		// Repeats the version test, so a descriptor that matches the installed version is skipped.
		if (checkFile(desc)) {
			// Download it
			try {
				// Every download lands flat in the tmp folder under its plain name, and
				// activateFiles later maps it back to its folder by that name.
				String fullPath = mTmpFolder + desc.localName;

				fileDownloading = desc.localName;

				mLog.debug("downloadFile: Downloading to: " + fullPath);
				URL url = new URL(desc.url);
				File file = new File(fullPath);
				// A false result becomes an IOException, which stops downloadUpdates.
				boolean rc = mTransfer.download(url, file);
				if (!rc) {
					mLog.error("downloadFile: Unable to download file "
							+ desc.url);
					throw new IOException("Unable to download file " + desc.url);
				}
			} catch (MalformedURLException mue) {
				mLog.error("downloadFile: URL is invalid: " + desc.url);
				throw new UpdateException("Unable to download updates");
			}
		}
	}

	private void backupFile(FileDescriptor desc) throws UpdateException {
		String fullPath = checkPath(mRootPath + desc.localFolder)
				+ desc.localName;
		String fullBackupPath = mBackupFolder + desc.localName;
		mLog.debug("backupFile: Backing up file: " + fullPath);
		File sourceFile = new File(fullPath);
		// A file that does not exist yet is new, so there is nothing to back up.
		if (sourceFile.exists()) {
			if (!mTransfer.copy(sourceFile, new File(fullBackupPath))) {
				mLog.error("backupFile: Unable to backup file " + fullPath
						+ " to " + fullBackupPath);
				throw new UpdateException("Unable to download updates");
			}
		}
	}

	public void activateFiles() throws UpdateException {
		// Needs the list saved by downloadUpdates; without it nothing is copied.
		File remoteProps = new File(mTmpFolder + mPropertyFileName);
		if (!remoteProps.exists()) {
			mLog
					.error("activateFiles: Cannot activate update, remote versions file not downloaded");
			throw new UpdateException("Updates failed");
		}
		File tmpDir = new File(mTmpFolder);
		File[] files = tmpDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().equals(remoteProps.getName())) {
				continue;
			}
			// Tmp files are matched to descriptors by name; an unknown file only draws a warning
			// and stays in the tmp folder.
			FileDescriptor desc = (FileDescriptor) mChangedFileMap.get(files[i]
					.getName());
			mLog.debug("activateFiles: Activating: " + files[i].getName());
			if (desc == null && !files[i].getName().equals(remoteProps.getName())) {
				mLog.warn("activateFiles: Cannot activate file "
						+ files[i].getName() + ". File is not recognised");
			} else if (desc != null) {
				String fullPath = checkPath(mRootPath + desc.localFolder)
						+ desc.localName;
				// A failed copy throws before the local property file is replaced, so the next
				// check still reports the uncopied files as changed; files copied earlier stay in
				// place, and their tmp copies are deleted.
				if (!mTransfer.copy(files[i], new File(fullPath))) {
					mLog.error("activateFiles: Unable to activate file "
							+ fullPath);
					throw new UpdateException("Software update failed");
				}
				// Tidy up
				if (!files[i].delete()) {
					mLog.warn("activateFiles: Unable to remove temporary file "
							+ files[i].getName());
				}
			}
		}
		// The remote properties are activated last, only once all the
		// downloaded files are copied successfully
		if (!mTransfer.copy(remoteProps, new File(mPropertyFilePath))) {
			mLog.error("activateFiles: Unable to activate file "
					+ remoteProps.getName());
			throw new UpdateException("Software update failed");
		}
		// If the delete succeeds, isUpdatesAlreadyDownloaded returns false afterwards; the backups
		// are removed only after the new versions are recorded.
		if (!remoteProps.delete()) {
			mLog
					.warn("activateFiles: Unable to remove temporary file "
							+ remoteProps.getName());
		}
		// Delete the backups
		purgeBackups();
	}

	/**
	 * Restores only names found in mChangedFileMap, so it depends on a check or on
	 * activatePreviousDownload earlier in this run; with an empty map nothing is copied back.
	 */
	public void restoreFiles() throws UpdateException {
		mLog.debug("restoreFiles: The following files were changed:");
		for (Iterator it = mChangedFileMap.keySet().iterator(); it.hasNext();) {
			mLog.debug("restoreFiles: File->'" + it.next() + "'");
		}
		File file = new File(mBackupFolder);
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			mLog.info("Restore is checking file " + files[i].getName());
			if (files[i].isFile() == false) {
				// Ignore directories
				continue;
			}
			if (!mChangedFileMap.containsKey(files[i].getName())) {
				// Ignore files that were not updated OR are not recognised
				continue;
			}
			FileDescriptor desc = (FileDescriptor) mChangedFileMap.get(files[i]
					.getName());
			String fullPath = checkPath(mRootPath + desc.localFolder)
					+ desc.localName;
			mLog.info("Restoring file " + fullPath);
			// Each backup returns to the folder given by its descriptor and is deleted once
			// copied; a failed copy stops the loop and leaves the later backups in place.
			if (!mTransfer.copy(files[i], new File(fullPath))) {
				mLog.error("restoreFiles: Unable to restore file "
						+ files[i].getName() + " to " + fullPath
						+ ". Please restore the file manually");
				throw new UpdateException(
						"Unable to restore previous version after failed update");
			}
			// Tidy up
			if (!files[i].delete()) {
				mLog.warn("restoreFiles: Unable to delete restored file "
						+ files[i].getName());
			}
		}
	}

	private void purgeBackups() {
		File file = new File(mBackupFolder);
		File[] files = file.listFiles();
		// listFiles gives null when the backup folder is missing, and then there is nothing to
		// purge.
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() == false) {
				// Ignore directories
				continue;
			}
			if (!files[i].delete()) {
				mLog.warn("purgeBackups: Unable to delete restored file "
						+ files[i].getName());
			}
		}
	}

	private void updatePropertiesFile() throws UpdateException {
		updatePropertiesFile(mPropertyFilePath);
	}

	private void updatePropertiesFile(String path) throws UpdateException {
		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(new File(path));
			// Writes the whole remote list under a header comment, so afterwards the target file
			// records every remote version.
			mRemoteProps.store(fo, "version info");
		} catch (IOException ioe) {
			mLog
					.error("updatePropertiesFile: Unable to update local versions file to latest version: "
							+ ioe.getMessage());
			throw new UpdateException("Updates failed");
		} finally {
			try {
				// A failure to flush or close is only logged, after the write itself has either
				// succeeded or thrown.
				if (fo != null) {
					fo.flush();
					fo.close();
				}
			} catch (IOException ioe) {
				mLog.warn("updatePropertiesFile: Unable to close " + path);
			}
		}
	}
	
	/**
	 * Runs in the constructor and again in loadProps, because the backup and tmp folders are
	 * derived there.
	 */
	private void checkPaths() {
		if (!mRootPath.endsWith("/")) {
			mRootPath = mRootPath + "/";
		}
		if (!mBackupFolder.endsWith("/")) {
			mBackupFolder = mBackupFolder + "/";
		}
		if (!mTmpFolder.endsWith("/")) {
			mTmpFolder = mTmpFolder + "/";
		}
	}
	
	/**
	 * Example: /app/lib becomes /app/lib/, while /app/lib/ is returned unchanged, so a plain file
	 * name can be appended.
	 */
	public static String checkPath(String folder) {
		if (!folder.endsWith("/")) {
			return folder + "/";
		} else {
			return folder;
		}
	}
	
	/**
	 * Registered with mTransfer in the constructor; it passes progress text to the parent,
	 * prefixed with the current file, as in Downloading: a.jar followed by the value.
	 */
	private class DownloadListener implements ProgressListener {
		DownloadListener() {
		}

		public void progress(String value) {
			parent.showMessage("Downloading: " + fileDownloading + " "  + value);
		}
	}

}
