/*
 * Picks a camera picture resolution as a "WxH" string with the legacy Camera API. A saved
 * "resolucaoCamera" preference wins. Otherwise it opens the camera and keeps the supported sizes
 * from 1600x1024 to 2540x1440, bounds included. If none qualify, it falls back to the last size
 * the camera lists. getResolutionPreferences takes the last kept entry and splits it into width
 * and height strings.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.SharedPreferences;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ConfiguracoesCamera {

	public static int getWidth() {
		return 1600;
	}

	public static int getWidthMax() {
		return 2540;
	}

	public static int getHeight() {
		return 1024;
	}

	public static int getHeightMax() {
		return 1440;
	}

	public static String[] getResolutionPreferences(SharedPreferences sharedPreferences) {
		String result = sharedPreferences.getString("resolucaoCamera", null);
		if (result == null) {
			ArrayList<String> resolutions = getCameraResolutions(sharedPreferences);
			// Takes the last entry in the camera's listed order. Nothing is saved back to the
			// preferences here.
			result = resolutions.get(resolutions.size() - 1);
		}
		
		// For example, "1920x1080" becomes ["1920", "1080"].
		return result.split("x");
	}

	public static ArrayList<String> getCameraResolutions(SharedPreferences sharedPreferences) {
		// Camera.open opens the first back-facing camera and must be released before another open
		// succeeds.
		Camera camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();

		ArrayList<String> result = getResolutions(parameters, sharedPreferences);

		camera.release();

		return result;
	}

	private static ArrayList<String> getResolutions(Camera.Parameters parameters, SharedPreferences sharedPreferences) {
		List<Camera.Size> resolutions = parameters.getSupportedPictureSizes();
		ArrayList<String> result = getResolutionsBySize(resolutions);
		
		if(result.isEmpty())
			result = getMinResolution(resolutions);
		
		return result;
	}

	private static ArrayList<String> getResolutionsBySize(List<Camera.Size> resolutions) {
		ArrayList<String> result = new ArrayList<String>();

		for (int i = 0; i < resolutions.size(); i++) {
			// Bounds are inclusive. 1920x1080 passes, while 2592x1456 fails on width.
			if (resolutions.get(i).width >= getWidth() && resolutions.get(i).height >= getHeight()
					&& resolutions.get(i).width <= getWidthMax() && resolutions.get(i).height <= getHeightMax()) {
				result.add(resolutions.get(i).width + "x" + resolutions.get(i).height);
			}
		}

		return result;
	}

	private static ArrayList<String> getMinResolution(List<Camera.Size> resolutions) {
		ArrayList<String> result = new ArrayList<String>();
		
		int lastIndex = resolutions.size() - 1;

		// Uses the last size as listed by the camera, whatever its pixel count.
		result.add(resolutions.get(lastIndex).width + "x" + resolutions.get(lastIndex).height);
		
		return result;
	}
}
