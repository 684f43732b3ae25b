/*
 * Builds one lookup table from file extensions, stored lowercase and without the leading dot, to
 * drawable resource ids used as file-type icons. A static initializer fills the table once, when
 * the class is first initialized, so every entry exists before any lookup can run. Many extensions
 * share one icon: the drawable id is read into a local Integer once, and that same boxed value is
 * put under each alias. Lookups go straight through the public map, so an extension that is not
 * listed simply gets null back.
 */
package com.talmevio.ame.common;

import com.talmevio.ame.R;

import java.util.HashMap;
import java.util.Map;

public class FileIconMap {

	/**
	 * HashMap.get compares keys exactly, so "PDF" or ".pdf" finds nothing unless the caller
	 * normalizes the extension first. A missing key returns null, which throws a
	 * NullPointerException if it is unboxed straight into an int.
	 */
	public static final Map FILE_ICONS = new HashMap();

	static {
		// Each R.drawable value is an int that is autoboxed to an Integer on put. Later puts for
		// the same key would replace earlier ones, so key order only matters if a key were
		// repeated.
		FILE_ICONS.put("3gp", R.drawable.icon_file_3gp);
		FILE_ICONS.put("7z", R.drawable.icon_file_7z);
		FILE_ICONS.put("aac", R.drawable.icon_file_aac);
		FILE_ICONS.put("aacp", R.drawable.icon_file_aacp);

		// All ten extensions below share the single boxed value held in dbFile. To add another
		// alias, add one more put that uses dbFile.
		Integer dbFile = R.drawable.icon_file_access;
		FILE_ICONS.put("mdb", dbFile);
		FILE_ICONS.put("ldb", dbFile);
		FILE_ICONS.put("adp", dbFile);
		FILE_ICONS.put("ade", dbFile);
		FILE_ICONS.put("mda", dbFile);
		FILE_ICONS.put("mdw", dbFile);
		FILE_ICONS.put("accdb", dbFile);
		FILE_ICONS.put("accde", dbFile);
		FILE_ICONS.put("accdt", dbFile);
		FILE_ICONS.put("accdr", dbFile);

		FILE_ICONS.put("ace", R.drawable.icon_file_ace);
		FILE_ICONS.put("adf", R.drawable.icon_file_adf);
		FILE_ICONS.put("ai", R.drawable.icon_file_ai);
		FILE_ICONS.put("aiff", R.drawable.icon_file_aiff);
		FILE_ICONS.put("amc", R.drawable.icon_file_amc);
		FILE_ICONS.put("ape", R.drawable.icon_file_ape);
		FILE_ICONS.put("apk", R.drawable.icon_file_apk);
		FILE_ICONS.put("arch", R.drawable.icon_file_arch);
		FILE_ICONS.put("arj", R.drawable.icon_file_arj);

		// asp and aspx share one drawable. The puts for au through bin that follow each map a
		// single extension to its own id.
		Integer asp = R.drawable.icon_file_asp;
		FILE_ICONS.put("asp", asp);
		FILE_ICONS.put("aspx", asp);
		FILE_ICONS.put("au", R.drawable.icon_file_au);
		FILE_ICONS.put("avi", R.drawable.icon_file_avi);
		FILE_ICONS.put("az", R.drawable.icon_file_az);
		FILE_ICONS.put("bak", R.drawable.icon_file_bak);
		FILE_ICONS.put("bat", R.drawable.icon_file_bat);
		FILE_ICONS.put("bin", R.drawable.icon_file_bin);

		// dib reuses bmp's drawable, so both extensions show the same icon.
		Integer bmp = R.drawable.icon_file_bmp;
		FILE_ICONS.put("bmp", bmp);
		FILE_ICONS.put("dib", bmp);
		FILE_ICONS.put("bz", R.drawable.icon_file_bz);
		FILE_ICONS.put("bz2", R.drawable.icon_file_bz2);

		FILE_ICONS.put("c", R.drawable.icon_file_c);
		FILE_ICONS.put("c4d", R.drawable.icon_file_c4d);
		FILE_ICONS.put("cab", R.drawable.icon_file_cab);
		FILE_ICONS.put("cdr", R.drawable.icon_file_cdr);
		FILE_ICONS.put("chm", R.drawable.icon_file_chm);
		FILE_ICONS.put("cmd", R.drawable.icon_file_cmd);
		FILE_ICONS.put("cpgz", R.drawable.icon_file_cpgz);
		FILE_ICONS.put("cpio", R.drawable.icon_file_cpio);
		FILE_ICONS.put("cpp", R.drawable.icon_file_cpp);
		FILE_ICONS.put("css", R.drawable.icon_file_css);

		FILE_ICONS.put("deb", R.drawable.icon_file_deb);
		FILE_ICONS.put("divx", R.drawable.icon_file_divx);
		FILE_ICONS.put("dll", R.drawable.icon_file_dll);
		FILE_ICONS.put("dmg", R.drawable.icon_file_dmg);
		FILE_ICONS.put("dng", R.drawable.icon_file_dng);
		FILE_ICONS.put("dv", R.drawable.icon_file_dv);
		FILE_ICONS.put("dps", R.drawable.icon_file_eps);

		// Thirteen extensions, including the plain-text csv and prn, resolve to the one drawable
		// held in excel. A .csv file therefore shows the same icon as a .xlsx file.
		Integer excel = R.drawable.icon_file_excel;
		FILE_ICONS.put("xls", excel);
		FILE_ICONS.put("xlsx", excel);
		FILE_ICONS.put("xlsm", excel);
		FILE_ICONS.put("xlsb", excel);
		FILE_ICONS.put("xltx", excel);
		FILE_ICONS.put("xlt", excel);
		FILE_ICONS.put("xltm", excel);
		FILE_ICONS.put("xlam", excel);
		FILE_ICONS.put("xla", excel);
		FILE_ICONS.put("csv", excel);
		FILE_ICONS.put("prn", excel);
		FILE_ICONS.put("dif", excel);
		FILE_ICONS.put("slk", excel);

		FILE_ICONS.put("exe", R.drawable.icon_file_exe);
		FILE_ICONS.put("fax", R.drawable.icon_file_fax);
		FILE_ICONS.put("flv", R.drawable.icon_file_flv);
		FILE_ICONS.put("tem", R.drawable.icon_file_frontpage);
		
		FILE_ICONS.put("gif", R.drawable.icon_file_gif);
		FILE_ICONS.put("gz", R.drawable.icon_file_gz);
		FILE_ICONS.put("h", R.drawable.icon_file_h);
		FILE_ICONS.put("hqx", R.drawable.icon_file_hqx);

		// Six extensions share the html drawable, so .htm, .shtml and .htx look the same as .html.
		Integer html = R.drawable.icon_file_html;
		FILE_ICONS.put("html", html);
		FILE_ICONS.put("htm", html);
		FILE_ICONS.put("shtml", html);
		FILE_ICONS.put("shtm", html);
		FILE_ICONS.put("htt", html);
		FILE_ICONS.put("htx", html);

		// The literal key "icon" sits alongside ico and icns, and all three map to one drawable.
		Integer icon = R.drawable.icon_file_icon;
		FILE_ICONS.put("icon", icon);
		FILE_ICONS.put("ico", icon);
		FILE_ICONS.put("icns", icon);

		FILE_ICONS.put("img", R.drawable.icon_file_img);
		FILE_ICONS.put("iso", R.drawable.icon_file_iso);
		FILE_ICONS.put("jar", R.drawable.icon_file_jar);
		FILE_ICONS.put("java", R.drawable.icon_file_java);

		// Only the jpeg key uses this variable; jpg is put on the next line with its own drawable
		// id.
		Integer jpeg = R.drawable.icon_file_jpeg;
		FILE_ICONS.put("jpeg", jpeg);
		FILE_ICONS.put("jpg", R.drawable.icon_file_jpg);
		FILE_ICONS.put("js", R.drawable.icon_file_jscript);
		FILE_ICONS.put("lha", R.drawable.icon_file_lha);
		FILE_ICONS.put("m3u", R.drawable.icon_file_m3u);

		// ptm and ptt share the id held in mo.
		Integer mo = R.drawable.icon_file_mappoint;
		FILE_ICONS.put("ptm", mo);
		FILE_ICONS.put("ptt", mo);

		FILE_ICONS.put("max", R.drawable.icon_file_max);
		FILE_ICONS.put("mid", R.drawable.icon_file_mid);
		FILE_ICONS.put("mmm", R.drawable.icon_file_mmm);

		// qt shares mov's drawable; each of the following puts up to one maps a single extension.
		Integer mov = R.drawable.icon_file_mov;
		FILE_ICONS.put("mov", mov);
		FILE_ICONS.put("qt", mov);
		FILE_ICONS.put("mp3", R.drawable.icon_file_mp3);
		FILE_ICONS.put("mp4", R.drawable.icon_file_mp4);
		FILE_ICONS.put("mpeg", R.drawable.icon_file_mpeg);
		FILE_ICONS.put("mpg", R.drawable.icon_file_mpg);
		FILE_ICONS.put("nvf", R.drawable.icon_file_nvf);
		FILE_ICONS.put("ogg", R.drawable.icon_file_ogg);
		FILE_ICONS.put("one", R.drawable.icon_file_onenote);

		// Six extensions for mail items, calendar entries and contact cards (oft, msg, pst, ics,
		// vcf, eml) all map to the one id in message.
		Integer message = R.drawable.icon_file_outlook;
		FILE_ICONS.put("oft", message);
		FILE_ICONS.put("msg", message);
		FILE_ICONS.put("pst", message);
		FILE_ICONS.put("ics", message);
		FILE_ICONS.put("vcf", message);
		FILE_ICONS.put("eml", message);
		FILE_ICONS.put("pax", R.drawable.icon_file_pax);

		FILE_ICONS.put("pdf", R.drawable.icon_file_pdf);
		FILE_ICONS.put("php", R.drawable.icon_file_php);
		FILE_ICONS.put("pict", R.drawable.icon_file_pict);
		FILE_ICONS.put("png", R.drawable.icon_file_png);
		FILE_ICONS.put("pntg", R.drawable.icon_file_pntg);

		// Twelve extensions, from ppt through ppa and including thmx, share the single drawable
		// held in ppt.
		Integer ppt = R.drawable.icon_file_power_point;
		FILE_ICONS.put("ppt", ppt);
		FILE_ICONS.put("pptx", ppt);
		FILE_ICONS.put("pptm", ppt);
		FILE_ICONS.put("potx", ppt);
		FILE_ICONS.put("potm", ppt);
		FILE_ICONS.put("pot", ppt);
		FILE_ICONS.put("thmx", ppt);
		FILE_ICONS.put("ppsx", ppt);
		FILE_ICONS.put("ppsm", ppt);
		FILE_ICONS.put("pps", ppt);
		FILE_ICONS.put("ppam", ppt);
		FILE_ICONS.put("ppa", ppt);

		// mpp and mpt share one drawable, and psd and pdd below do the same with theirs.
		Integer mpp = R.drawable.icon_file_project;
		FILE_ICONS.put("mpp", mpp);
		FILE_ICONS.put("mpt", mpp);

		Integer psd = R.drawable.icon_file_psd;
		FILE_ICONS.put("psd", psd);
		FILE_ICONS.put("pdd", psd);

		FILE_ICONS.put("pub", R.drawable.icon_file_publisher);
		FILE_ICONS.put("qtif", R.drawable.icon_file_qtif);

		FILE_ICONS.put("rar", R.drawable.icon_file_rar);
		FILE_ICONS.put("reg", R.drawable.icon_file_reg);

		// rm and rmvb share the id held in video.
		Integer video = R.drawable.icon_file_rm;
		FILE_ICONS.put("rm", video);
		FILE_ICONS.put("rmvb", video);

		FILE_ICONS.put("rpm", R.drawable.icon_file_rpm);
		FILE_ICONS.put("rtf", R.drawable.icon_file_rtf);
		FILE_ICONS.put("rtsp", R.drawable.icon_file_rtsp);
		FILE_ICONS.put("rb", R.drawable.icon_file_ruby);
		FILE_ICONS.put("sdp", R.drawable.icon_file_sdp);
		FILE_ICONS.put("sgi", R.drawable.icon_file_sgi);
		FILE_ICONS.put("sit", R.drawable.icon_file_sit);
		FILE_ICONS.put("smil", R.drawable.icon_file_smil);
		FILE_ICONS.put("swf", R.drawable.icon_file_swf);
		FILE_ICONS.put("tbz", R.drawable.icon_file_tbz);
		FILE_ICONS.put("tga", R.drawable.icon_file_tga);
		FILE_ICONS.put("tgz", R.drawable.icon_file_tgz);

		Integer tiff = R.drawable.icon_file_tiff;
		FILE_ICONS.put("tif", R.drawable.icon_file_tif);
		FILE_ICONS.put("tiff", tiff);

		FILE_ICONS.put("torrent", R.drawable.icon_file_torrent);
		FILE_ICONS.put("txt", R.drawable.icon_file_txt);
		// "unknown" is stored as an ordinary key, not as a default. get never returns it on its
		// own for an unlisted extension, so a caller that wants a fallback icon must look up this
		// key explicitly.
		FILE_ICONS.put("unknown", R.drawable.icon_file_unknown);

		// Six extensions share the drawable held in visio; the puts for vob through wmv after them
		// each stand alone.
		Integer visio = R.drawable.icon_file_visio;
		FILE_ICONS.put("vsd", visio);
		FILE_ICONS.put("vss", visio);
		FILE_ICONS.put("vst", visio);
		FILE_ICONS.put("vdx", visio);
		FILE_ICONS.put("vsx", visio);
		FILE_ICONS.put("vtx", visio);
		FILE_ICONS.put("vob", R.drawable.icon_file_vob);
		FILE_ICONS.put("wav", R.drawable.icon_file_wav);
		FILE_ICONS.put("wma", R.drawable.icon_file_wma);
		FILE_ICONS.put("wmv", R.drawable.icon_file_wmv);

		// Six document and template extensions share the id in word.
		Integer word = R.drawable.icon_file_word;
		FILE_ICONS.put("doc", word);
		FILE_ICONS.put("docx", word);
		FILE_ICONS.put("docm", word);
		FILE_ICONS.put("dotx", word);
		FILE_ICONS.put("dotm", word);
		FILE_ICONS.put("dot", word);
		FILE_ICONS.put("xbm", R.drawable.icon_file_xbm);
		FILE_ICONS.put("xml", R.drawable.icon_file_xml);
		// Single-letter keys such as z, c and h also need an exact match, so a name ending in ".Z"
		// misses unless it is lowercased first.
		FILE_ICONS.put("z", R.drawable.icon_file_z);
		FILE_ICONS.put("zip", R.drawable.icon_file_zip);
	}
}
