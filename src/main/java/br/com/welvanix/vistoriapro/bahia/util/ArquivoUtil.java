/*
 * Copies a bundled app asset into the VistoriaPro folder, and creates that folder and a
 * per-inspection subfolder under it. Each method creates a missing folder before it is used. Any
 * failure is rethrown as a plain Exception that carries only a user-facing message.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;
import android.util.Log;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ArquivoUtil {
	
	/**
	 * The asset name is used both to open the asset and as the target file name. That name is
	 * joined straight onto the VistoriaPro path, with no separator added.
	 */
	public static void criar(Context applicationContext, String nomeArquivo) throws Exception{
		try{
			
			String vistoriaProPath = GetPath.getVistoriaProPath((ApplicationContext) applicationContext);
			
			File vistoriaPro = new File(vistoriaProPath);
			
    		if(!vistoriaPro.exists()){
    			// mkdir creates only the last path level, and its result is ignored. A failed
    			// create shows up later as an error from FileOutputStream.
    			vistoriaPro.mkdir(); 
    		}
    		
			File file = new File(GetPath.getVistoriaProPath((ApplicationContext)applicationContext) + nomeArquivo);
			
	         try (InputStream in = applicationContext.getAssets().open(nomeArquivo);
	              FileOutputStream fout = new FileOutputStream(file)) {
	         int size=0;
	         byte[] buffer = new byte[64*1024];
	         // Copies in 64 KiB chunks until read returns -1 at the end of the stream.
	         // try-with-resources closes both streams even when a write fails.
	         while ((size=in.read(buffer))>0) {
	             fout.write(buffer, 0, size);
	         }
	         fout.flush();
	         }
		}
		catch (Exception ex){
			Log.e("VISTORIAPRO CHECKLISTS", ex.getMessage());
			// The original exception is only logged, so the caller sees just the localized
			// message.
			throw new Exception(applicationContext.getString(R.string.msg_erro_criar_arquivo_checklist));
		}
	}
	
	public static void criarPasta(ApplicationContext applicationContext) throws Exception{
		try{
			String vistoriaProPath = GetPath.getVistoriaProPath(applicationContext);
			File vistoriaPro = new File(vistoriaProPath);
			
    		if(!vistoriaPro.exists()){
    			vistoriaPro.mkdir(); 
    		}
		}
		catch (Exception ex){
			throw new Exception("Não foi possível criar a pasta do VistoriaPro.");
		}
	}
	
	public static void criarPastaVistoria(ApplicationContext applicationContext, String vistoriaProPath) throws Exception{
		// Runs first so that the parent folder exists, because the mkdir below will not create
		// missing parents.
		criarPasta(applicationContext);
		
		try{
			File vistoriaDir = new File(vistoriaProPath);
			if(!vistoriaDir.exists()){
    			vistoriaDir.mkdir(); 
    		}
		}
		catch(Exception ex){
			throw new Exception("Não foi possível criar a pasta da Vistoria.");
		}
	}
	
}
