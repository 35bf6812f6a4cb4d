/*
 * Groups fixed values under nested holder classes: notification ids, MIME type strings for ebook
 * and document formats, and string keys for intent extras. Callers read them by qualified name,
 * such as AppConstant.Intent.FILE_URI, so the code that puts an extra and the code that reads it
 * use the same key.
 */
package com.calbedor.mobileprinter;

public class AppConstant {


	/**
	 * ID is an int and CHANNEL_ID is a String holding the same digits, but they are separate
	 * constants, so changing one does not change the other.
	 */
	public static class Notification {
		/**
		 * Id of the notification.
		 */
		public static final int ID = 1234;

		/**
		 * Id of the notification channel.
		 */
		public static final String CHANNEL_ID = "1234";

	}

	/**
	 * Each value is a full MIME type string, matched only by exact text.
	 */
	public static class MineType {

		public static final String  MOBI = "application/x-mobipocket-ebook";
		public static final String  AZW3 = "application/vnd.amazon.ebook";
		public static final String  TXT = "text/plain";
		public static final String  EPUB = "application/epub+zip";
		public static final String  DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
		public static final String  FB2 = "application/fb2";


	}

	/**
	 * Some key strings differ from their constant names: INPUT_WORKER_FILE_PATH is
	 * "input_worker_file_uri" and PREVIEW_FILE_PATH is "converted_file_path". Search by the string
	 * value when tracing an extra stored in an intent.
	 */
	public static class Intent {
		public static final String CONVERT_TYPE = "convert_type";
		public static final String FROM_SPLASH_SCREEN = "from_splash_screen";
		public static final String FILE_URI = "file_uri";
		public static final String INPUT_WORKER_FILE_PATH = "input_worker_file_uri";
		public static final String OUTPUT_WORKER_FILE_PATH = "output_worker_file_path";
		public static final String PREVIEW_FILE_PATH = "converted_file_path";
		public static final String DELETED_PREVIEW_FILE_PATH = "deleted_preview_file_path";
		public static final String DELETE_PAGE_FILE_PATH = "delete_page_file_path";
		public static final String PREVIEW_FILE_URL = "preview_file_url";
		public static final String OFFICE = "office";
		public static final String EBOOK = "ebook";

		public static final String PREVIEW_FILE_TYPE = "preview_file_type";
		public static final String IS_FREE_PRINT = "is_free_print";
		public static final String FROM_FUNCTION_TYPE = "from_function_type";
	}

}
