/*
 * Keeps decoded bitmaps for Volley's ImageLoader in an in-memory map of up to 200 entries, and
 * falls back to JPEG files named by key under the app cache directory. A single shared instance
 * comes from getInstance. init must be called with a Context before getBitmap or putBitmap, since
 * it creates the map and sets the directory. putBitmap spills the whole map to disk when it holds
 * 200 entries and then empties it, while getBitmap checks memory first and then disk.
 */
package com.garrilin.czbbb.activity.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;

public class BitmapImageCache implements ImageLoader.ImageCache{

	private HashMap<String, Bitmap> memoryCache;
	private String cacheDir; 

	private static BitmapImageCache instance;

	public  static BitmapImageCache getInstance(){
		if(instance == null){
			instance = new BitmapImageCache();
		}
		return instance;
	}

	public void init(Context context) {
		memoryCache = new HashMap<String, Bitmap>();
		this.cacheDir = context.getCacheDir().toString()+File.separator;
	}
	
	
	@Override
	public Bitmap getBitmap(String key) {
		try{
			if (memoryCache.containsKey(key)) {
				return memoryCache.get(key);
			} else {
				// The key is used directly as the file name, so this finds what an earlier spill
				// wrote under the same key; a disk hit is not put back into memory.
				File file = new File(cacheDir + key);
				if (file.exists()) {
					return BitmapFactory.decodeFile(file.toString());
				} else {
					return null;
				}
			}
		}catch(Exception e){
			Log.d("imagecache",e.getMessage());
		}
		return null;
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		final int MAX_CAPACITY =200;
		// when the memory cache is full, write every entry to disk and start over
		if(memoryCache.size() == MAX_CAPACITY){
			Iterator<String> iter = this.memoryCache.keySet().iterator();
			while(iter.hasNext()){
				try {
					String tkey = iter.next();
					Bitmap tbitmap = memoryCache.get(tkey);
					File tfile = new File(cacheDir+tkey);
					FileOutputStream fileOutputStream = new FileOutputStream(tfile,
				        false);
					tbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			memoryCache.clear();
		}
		// After a spill the new entry starts a fresh map, so the 201st distinct put leaves one
		// bitmap in memory and 200 files on disk.
		memoryCache.put(key, bitmap);
	}
}
