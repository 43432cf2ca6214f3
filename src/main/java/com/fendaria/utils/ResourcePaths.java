/*
 * Asset folder prefixes for the lesson sets; each ends in a slash so a lesson id can follow.
 */
package com.fendaria.utils;

public class ResourcePaths {
	public static String animalsPath = "tuvung/dong_vat/";
    public static String dictionaryImagesPath = "tuvung/tu_dien_hinh_anh/";
    public static String wordImagesPath = "tuvung/tu_vung_hinh_anh/";
    public static String householdItemsPath = "tuvung/vat_dung_trong_nha/";
}
