/*
 * Derives a JPEG quality from picture size. It subtracts 70 points per 12 million pixels from 90,
 * raises the result to at least 35, then lowers it by 10.
 */
package br.com.welvanix.vistoriapro.bahia.util;

public class CompreensaoUtil {

	private static int QUALIDADE_MAXIMA = 90;
	private static int QUALIDADE_MINIMA = 35;
	private static int AMPLITUDE_ARREDONDAMENTO = 10;
	private static float AMPLITUDE_MEGA = 12000000.0f;
	
	private static float QUALIDADE_AMPLITUDE = 70.0f;
	
	/**
	 * Example: 1600x1024 gives 90 - 9.56 → 80, minus 10 = 70. Results below 35 become 35, so
	 * the floor is 25.
	 */
	public static int get(int width, int height){
		// The cast truncates toward zero. For example, 1600x1024 gives 90 − 9.56 = 80.44, which
		// becomes 80.
		int retorno = (int) (QUALIDADE_MAXIMA - height * width / AMPLITUDE_MEGA * QUALIDADE_AMPLITUDE);
		
		if(retorno < QUALIDADE_MINIMA) 
			retorno = QUALIDADE_MINIMA;
		
		retorno = retorno - AMPLITUDE_ARREDONDAMENTO;
		
		return retorno;
	}
	
}
