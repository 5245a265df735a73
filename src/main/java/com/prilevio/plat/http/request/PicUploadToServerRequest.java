/*
 * Prepares an image upload. executeExtraTask opens the URI held in imgStr, then decodes and
 * downscales the image. It then replaces imgStr with the compressed bytes as a hex string and sets
 * imgName from a time-based hash. RequestManager calls executeExtraTask before dispatch, so imgStr
 * must hold a parseable URI until then.
 */
package com.prilevio.plat.http.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.core.base.utils.SStringUtil;
import com.prilevio.plat.support.utils.PUtil;
import com.prilevio.plat.utils.Lg;

import java.io.IOException;

/** 根据pic 去访问服务器 

{"user_type":"2","img_str":"图片","img_name":"名字","suffix":"png","group":"user"}**/
public class PicUploadToServerRequest extends PlatBaseRequest {
	private String imgStr;
	private String imgName;
	private String suffix;
	private String group;

	public PicUploadToServerRequest() {

	}

	public PicUploadToServerRequest(Context mContext) {
		super(mContext);
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getImgStr() {
		return imgStr;
	}

	public void setImgStr(String imgStr) {
		this.imgStr = imgStr;
	}

	// 读取imgStr指向的图片，缩放压缩后转为十六进制字符串替换imgStr
	@Override
	public void executeExtraTask() {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// RGB_565 uses two bytes per pixel, half of the default ARGB_8888, which lowers the
			// memory needed to decode large photos.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(Uri.parse(imgStr), "r");
			Bitmap newShotPicBitmap = BitmapFactory
					.decodeFileDescriptor(descriptor.getFileDescriptor(), null, opts);
			// The descriptor is closed before the null check, so it is released even when decoding
			// fails.
			descriptor.close();
			if (newShotPicBitmap != null) {
				Lg.e("newShotPicBitmap is not null");
				Lg.i("压缩前图片的大小"
						+ (newShotPicBitmap.getByteCount() / 1024 / 1024)
						+ "M宽度为" + newShotPicBitmap.getWidth() + "高度为"
						+ newShotPicBitmap.getHeight());
				Matrix matrix = new Matrix();
					// A scale of 0.5 applies only when both sides exceed 1024, so 2000x1500
					// becomes 1000x750. A scale of 0.9 applies when both sides are at most 720, so
					// 600x400 becomes 540x360. Anything else, such as 2000x800, gets 0.7.
					if (newShotPicBitmap.getWidth() > 1024
							&& newShotPicBitmap.getHeight() > 1024) {
						matrix.setScale(0.5f, 0.5f);
					} else if (newShotPicBitmap.getWidth() <= 720
							&& newShotPicBitmap.getHeight() <= 720) {
						matrix.setScale(0.9f, 0.9f);
					} else {
						matrix.setScale(0.7f, 0.7f);
					}
				newShotPicBitmap=Bitmap.createBitmap(newShotPicBitmap, 0, 0, newShotPicBitmap.getWidth(),  newShotPicBitmap.getHeight(), matrix,true); 
				Lg.i("压缩start");
				byte[] compressBitmap = PUtil.compressBitmap(newShotPicBitmap, 1024f);
				Lg.i("压缩end");
				String byte2HexStr = PUtil.byte2HexStr(compressBitmap);
				// The name is built from the source URI plus the current time in milliseconds; if
				// decoding returned null, imgName and imgStr both stay as they were.
				setImgName(SStringUtil.toMd5(imgStr + System.currentTimeMillis(), false));
				setImgStr(byte2HexStr);
			}

		} catch (IOException e) {
			// A missing file raises FileNotFoundException, a subclass of IOException, so it lands
			// here and the request keeps its original fields.
			e.printStackTrace();
		}
	}

}
