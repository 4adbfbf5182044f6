/*
 * Declares the file operations the domain layer relies on: reading text, zip compression and
 * decompression, copying, deleting, and resolving paths in internal, external and cache storage.
 */
package bike.cobi.domain.plugins;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IFilePlugin {
	/**
	 * Suffix for compressed output, shared by implementations and callers.
	 */
	String COMPRESSED_FILE_ENDING = ".zip";

	@Nullable
	String readStringFromFile(File file);
	@Nullable
	String readStringFromStream(FileInputStream fileInputStream);

	void compressChildFiles(File file);
	boolean compressFile(
			@NotNull File fileInput,
			@NotNull File fileOutput);
	@Nullable
	File compressInPlace(File path);
	boolean decompressFile(File fileInput, File fileOutput);
	File decompressInPlace(File file);
	boolean decompressStream(
			@NotNull InputStream inputStream,
			@NotNull File fileOutput);

	/**
	 * The stream may be null, and the flag decides whether this call also closes it.
	 */
	void writeStringToStream(
			@Nullable FileOutputStream fos,
			String data,
			boolean closeStreamAfterWriting);

	void copyFile(File src, File dst);

	File getFile(String filePath);
	File getFile(File root, String filePath);
	File getCacheFile(String cacheFilePath);
	File getInternalStorageDirectory();
	File getExternalStorageDirectory();

	boolean deleteRecursively(File file);

	void closeFile(@Nullable FileOutputStream fileOutputStream);
}
