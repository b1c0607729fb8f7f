/*
 * Runs a screen that closes on outside touches and lets the user take a photo or pick one,
 * optionally crops it, and returns the image URI through setResult. start() sets a timestamped
 * file name and launches the screen with request code 1000. onCreate reads the size and crop
 * options and makes sure the target file exists. onClick launches the camera or a picker, and
 * onActivityResult routes each result through cropImage or straight to returnResult. The static
 * imageName and imageDir are shared by the instance code and the static getRealPathFromUri
 * fallback.
 */
package com.prireno.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.prireno.common.AppUtils;
import com.prireno.R;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.StorageUtils;

import java.io.File;
import java.lang.ref.SoftReference;

public class ActivitySelectImage extends Activity implements View.OnClickListener {

	private Uri cameraUri;
	private Uri cropUri;
	/**
	 * Request codes for the three sub-activities, which onActivityResult uses to tell their
	 * results apart.
	 */
	private final int requestPick = 0;
	private final int requestCamera = 1;
	private final int requestCrop = 2;

	/**
	 * These are static so start() can set the name before the activity exists. onCreate falls back
	 * to img.jpg when the name is empty.
	 */
	private static String imageName;
	private static String imageDir;
	/**
	 * maxWidth becomes the crop outputX and ratio, cast to int, becomes outputY, so 640.0 gives
	 * 640.
	 */
	private int maxWidth;
	private double ratio;
	private boolean isCrop;

	private final boolean isKitKat = Build.VERSION.SDK_INT >= 19;

	/**
	 * Set when opening the document picker throws, so that picker's result is returned as-is.
	 */
	private boolean useFallback;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Any touch whose coordinates fall outside the decor view's hit rectangle finishes the
		// activity, yet the event is still dispatched normally.
		Rect dialogBounds = new Rect();
		getWindow().getDecorView().getHitRect(dialogBounds);

		if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
			finish();
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.log("ActivitySelectImage  data.getData()=="
				+ ((null != data) ? data.getData() : ""));
		// Cancelled results are ignored and leave the screen open.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == requestPick) {
				// Before API 19 with cropping, the picker was told to write its crop to cameraUri,
				// so that file is returned instead of the returned data.
				if (!isKitKat) {
					if (isCrop) {
						returnResult(cameraUri);
					} else if (data != null && data.getData() != null) {
						returnResult(data.getData());
					} else {
						finish();
					}
				} else if (!useFallback) {
					try {
						cropImage(Uri.fromFile(new File(
								getRealPathFromUri(getApplicationContext(),
										data.getData()))));
					} catch (Exception e) {
						returnResult(data.getData());
					}
				} else {
					returnResult(data.getData());
				}
			} else if (requestCode == requestCamera) {
				// The camera wrote to the cameraUri set in onClick.
				cropImage(cameraUri);
			} else if (requestCode == requestCrop) {
				returnResult(cropUri);
			}
		}
	}

	/**
	 * Turns a document, content or file URI into a filesystem path, then re-encodes that file in
	 * place with DateUtils.compressImage. Media document ids split on ':' into a type and a row
	 * id. Downloads append the numeric id to the public downloads URI. External-storage ids of
	 * type primary are joined to the storage root, so 'primary:DCIM/a.jpg' gives root +
	 * '/DCIM/a.jpg'. A null from the query step skips re-encoding and becomes an empty string.
	 */
	public static String getRealPathFromUri(Context context, Uri contentUri) {
		String rst = "";
		LogUtils.log("getRealPathFromURI uri==" + contentUri);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, contentUri)) { // DocumentProvider
			if ("com.android.providers.media.documents".equals(contentUri.getAuthority())) {
				// MediaProvider
				String docId = DocumentsContract.getDocumentId(contentUri);
				String[] split = docId.split(":");

				String type = split[0];

				Uri mediaUri = null;
				if ("image".equals(type)) {
					mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				String selection = "";
				String[] selectionArgs = new String[] { split[1] };

				rst = queryDataColumn(context, mediaUri, selection,
						selectionArgs);
			} else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {
				// DownloadsProvider
				String id = DocumentsContract.getDocumentId(contentUri);
				// A non-numeric id makes Long.valueOf throw, and the API 19 branch of
				// onActivityResult catches this and returns the URI uncropped.
				rst = queryDataColumn(context, ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(id)), null, null);
			} else if ("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
				// ExternalStorageProvider
				String docId = DocumentsContract.getDocumentId(contentUri);
				String[] split = docId.split(":");
				String type = split[0];

				if ("primary".equalsIgnoreCase(type)) {
					rst = Environment.getExternalStorageDirectory() + "/"
							+ split[1];
				}
			}
		} else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
			// MediaStore (and general)
			if (isGooglePhotosUri(contentUri)) {
				// For this authority the last path segment is used as the path, without querying
				// the provider.
				rst = contentUri.getLastPathSegment();
			} else {
				rst = queryDataColumn(context, contentUri, null, null);
			}
		} else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
			rst = contentUri.getPath();
		}
		// Re-encode the picked image; on failure fall back to the default image file
		if(null != rst){
			Bitmap compressBitmap = null;
			try {
				// If decoding runs out of memory, a toast is shown, collection is requested, and
				// the shared imageDir/imageName file is decoded, re-encoded and returned instead.
				// Any other exception switches the result to that file without re-encoding.
				SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(BitmapFactory.decodeFile(rst));
				compressBitmap = softBitmap.get();
				com.prireno.common.utils.DateUtils.compressImage(compressBitmap,rst);
			} catch (OutOfMemoryError e) {
				AppUtils.getApp().showToast("\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3,\u8bf7\u5220\u9664\u4e9b\u4e0d\u5fc5\u8981\u7684\u6587\u4ef6!");
				// 清空软引用
				System.gc();
				System.runFinalization();
				e.getStackTrace();
				rst =  imageDir +File.separator+imageName;
				compressBitmap = new SoftReference<Bitmap>(BitmapFactory.decodeFile(rst)).get();
				com.prireno.common.utils.DateUtils.compressImage(compressBitmap,rst);
			}
			catch(Exception e){
				AppUtils.getApp().showToast("");
				rst =  imageDir +File.separator+imageName;
			} finally {
				// Runs whether compressImage succeeded or threw, so the decoded bitmap is recycled
				// in both cases.
				if (compressBitmap != null) {
					compressBitmap.recycle();
				}
			}
		}
		return null != rst ? rst : "";
	}

	/**
	 * Returns the _data column of the first matched row, or null when the cursor is null or has no
	 * rows. The cursor is closed even if getColumnIndexOrThrow throws.
	 */
	public static String queryDataColumn(Context context, Uri uriPath,
                                         String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uriPath, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void pickFromDocuments() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(intent, requestPick);
	}

	/**
	 * Each launch gets a new timestamped name, so each session writes its own file. onCreate reads
	 * the extras back with defaults of 640, 640 and true.
	 */
	public static void start(Activity activity, int maxWidth, double ratio,
							 boolean isCrop) {
		imageName = StorageUtils.getTimeStamp() + ".jpg";
		
		Intent intent = new Intent(activity, ActivitySelectImage.class);
		intent.putExtra("max_width", maxWidth);
		intent.putExtra("ratio", ratio);
		intent.putExtra("isCrop", isCrop);
		activity.startActivityForResult(intent, 1000);
	}

	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	/**
	 * The ACTION_PICK action is replaced by ACTION_GET_CONTENT. With cropping on, the extras ask
	 * for a square crop written to cameraUri, which the pre-API-19 path returns.
	 */
	private void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);

		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		if (isCrop) {
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", maxWidth);
			intent.putExtra("outputY", (int) ratio);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			cameraUri = Uri.fromFile(new File(imageDir, imageName));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		}
		startActivityForResult(intent, requestPick);
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());
	}

	/**
	 * Returns the URI directly when cropping is off. Otherwise it crops to cropUri, the same
	 * imageDir/imageName file as cameraUri, and a null input crops that file. Sizes that are not
	 * positive become 640, so ratio 0 gives outputY 640.
	 */
	private void cropImage(Uri uri) {
		if (!isCrop) {
			returnResult(uri);
		} else {
			if (maxWidth <= 0) {
				maxWidth = 640;
			}
			if (ratio <= 0) {
				ratio = 640;
			}

			cropUri = Uri.fromFile(new File(imageDir, imageName));
			if (uri == null) {
				uri = cropUri;
			}
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/jpeg");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", maxWidth);
			intent.putExtra("outputY", (int) ratio);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			startActivityForResult(intent, requestCrop);
			
		}
	}

	/**
	 * Every successful route ends here, with RESULT_OK and the URI as data.
	 */
	private void returnResult(Uri uri) {
		Intent intent = new Intent();
		intent.setData(uri);
		ActivitySelectImage.this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// The camera writes to the shared image file, and the picture button chooses a picker by
		// API level. Any other registered view, such as cancel, closes the screen.
		int i = v.getId();
		if (i == R.id.iv_camera) {
			cameraUri = Uri.fromFile(new File(imageDir, imageName));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startActivityForResult(intent, requestCamera);

		} else if (i == R.id.iv_picture) {
			if (isKitKat) {
				// If the document picker cannot be launched, useFallback marks the older picker's
				// result for direct return.
				try {
					pickFromDocuments();
				} catch (Exception e) {
					useFallback = true;
					pickImage();
				}
			} else {
				pickImage();
			}

		} else {
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image);

		findViewById(R.id.iv_camera).setOnClickListener(this);
		findViewById(R.id.iv_picture).setOnClickListener(this);
		findViewById(R.id.iv_cancel).setOnClickListener(this);
		findViewById(R.id.rl_main).setOnTouchListener(
				new OutsideTouchListener(this));
		useFallback = false;

		maxWidth = getIntent().getIntExtra("max_width", 640);
		ratio = getIntent().getDoubleExtra("ratio", 640);
		isCrop = getIntent().getBooleanExtra("isCrop", true);

		// Creates the directory and an empty target file up front so the camera and crop have a
		// file to write to. A failure to create the file is ignored.
		imageDir = StorageUtils.getDownloadDir(this);
		File dirFile = new File(imageDir);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}

		// The name is empty when this screen is opened without start().
		if (TextUtils.isEmpty(imageName)) {
			imageName = "img.jpg";
		}
		File imageFile = new File(imageDir, imageName);
		try {
			if (!imageFile.exists()) {
				imageFile.createNewFile();
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
