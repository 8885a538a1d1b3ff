/*
 * Camera2 counterpart of the resolution picker. A saved "resolucaoCamera" preference wins.
 * Otherwise it reads the SurfaceTexture output sizes of the first camera id and keeps those from
 * 1599x1023 to 2050x1550, bounds included. If none qualify, it falls back to the last listed size.
 * getResolutionPreferences splits the last kept entry into width and height strings.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.ArrayList;

public class ConfiguracoesCamera2 {
	private static int getWidth() {
		// With the inclusive check below, both 1599 and 1600 pass as widths, and likewise 1023 and
		// 1024 as heights.
		return 1600 - 1;
	}

	private static int getWidthMax() {
		return 2050;
	}

	private static int getHeight() {
		return 1024 - 1;
	}

	private static int getHeightMax() {
		return 1550;
	}

	public static String[] getResolutionPreferences(Context context, SharedPreferences sharedPreferences) {
		String result = sharedPreferences.getString("resolucaoCamera", null);
		if (result == null) {
			ArrayList<String> resolutions = getCameraResolutions(context, sharedPreferences);
			// Takes the last entry of the filtered list, in the order the camera reported the
			// sizes.
			result = resolutions.get(resolutions.size() - 1);
		}
        
		return result.split("x");
	}

	public static ArrayList<String> getCameraResolutions(Context context, SharedPreferences sharedPreferences) {
		
		
		return getResolutions(context);
	}

	private static ArrayList<String> getResolutions(Context context) {
		Size[] resolutions = getOutputSizes(context);
		ArrayList<String> result = getResolutionsBySize(resolutions);
		
		// The length check is needed because getMinResolution indexes length − 1, which an empty
		// array would not have.
		if(result.isEmpty() && resolutions.length > 0)
			result = getMinResolution(resolutions);
		
		return result;
	}

	/**
	 * Reads only the first id from getCameraIdList, and lists SurfaceTexture output sizes. Any
	 * error yields an empty array, and getResolutions then an empty list.
	 */
	public static Size[] getOutputSizes(Context context) {		
		CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		Size[] resolutions = new Size[]{};
		try {
		  String cameraId = manager.getCameraIdList()[0];
		  CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
		  StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
		  resolutions = map.getOutputSizes(SurfaceTexture.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resolutions;
	}

	private static ArrayList<String> getResolutionsBySize(Size[] resolutions) {
		ArrayList<String> result = new ArrayList<String>();

		for (Size size : resolutions) {
			// For example, 1920x1080 passes, while 4032x3024 fails both maximums.
			if (size.getHeight() >= getHeight() && size.getWidth() >= getWidth() && size.getHeight() <= getHeightMax()
					&& size.getWidth() <= getWidthMax()) {
				
				result.add(size.getWidth() + "x" + size.getHeight());
			}
		}

		return result;
	}

	private static ArrayList<String> getMinResolution(Size[] resolutions) {
		ArrayList<String> result = new ArrayList<String>();
		
		// Uses the last reported size, not the smallest one.
		int lastIndex = resolutions.length - 1;

		result.add(resolutions[lastIndex].getWidth() + "x" + resolutions[lastIndex].getHeight());
		
		return result;
	}
}
