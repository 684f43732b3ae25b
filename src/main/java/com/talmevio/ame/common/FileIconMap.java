package com.talmevio.ame.common;

import com.talmevio.ame.R;

import java.util.HashMap;
import java.util.Map;

public class FileIconMap {

	/**
	 * Maps a lowercase file extension, without the dot, to a drawable resource ID boxed as
	 * Integer. HashMap lookups are exact and case-sensitive, so "JPG" finds nothing unless the
	 * caller lowercases it first. The map is public and mutable, and it is filled once when the
	 * class loads.
	 */
	public static final Map FILE_ICONS = new HashMap();

	static {
		// Each put replaces any earlier value for the same key, so a key listed twice keeps only
		// its last icon.
		FILE_ICONS.put("3gp", R.drawable.z3gp);
		FILE_ICONS.put("7z", R.drawable.z7z);
		FILE_ICONS.put("aac", R.drawable.aac);
		FILE_ICONS.put("aacp", R.drawable.aacp);

		// Extensions that share an icon reuse one boxed Integer, so changing the drawable here
		// changes it for the whole group.
		Integer dbFile = R.drawable.db;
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

		FILE_ICONS.put("ace", R.drawable.ace);
		FILE_ICONS.put("adf", R.drawable.adf);
		FILE_ICONS.put("ai", R.drawable.ai);
		FILE_ICONS.put("aiff", R.drawable.aiff);
		FILE_ICONS.put("amc", R.drawable.amcfile);
		FILE_ICONS.put("ape", R.drawable.ape);
		FILE_ICONS.put("apk", R.drawable.apk);
		FILE_ICONS.put("arch", R.drawable.arch);
		FILE_ICONS.put("arj", R.drawable.arj);

		Integer asp = R.drawable.asp;
		FILE_ICONS.put("asp", asp);
		FILE_ICONS.put("aspx", asp);
		FILE_ICONS.put("au", R.drawable.au);
		FILE_ICONS.put("avi", R.drawable.avi);
		FILE_ICONS.put("az", R.drawable.az);
		FILE_ICONS.put("bak", R.drawable.bak);
		FILE_ICONS.put("bat", R.drawable.bat);
		FILE_ICONS.put("bin", R.drawable.bin);

		Integer bmp = R.drawable.bmp;
		FILE_ICONS.put("bmp", bmp);
		FILE_ICONS.put("dib", bmp);
		FILE_ICONS.put("bz", R.drawable.bz);
		FILE_ICONS.put("bz2", R.drawable.bz2);

		FILE_ICONS.put("c", R.drawable.c);
		FILE_ICONS.put("c4d", R.drawable.c4d);
		FILE_ICONS.put("cab", R.drawable.cab);
		FILE_ICONS.put("cdr", R.drawable.cdr);
		FILE_ICONS.put("chm", R.drawable.chm);
		FILE_ICONS.put("cmd", R.drawable.cmd);
		FILE_ICONS.put("cpgz", R.drawable.cpgz);
		FILE_ICONS.put("cpio", R.drawable.cpio);
		FILE_ICONS.put("cpp", R.drawable.cpp);
		FILE_ICONS.put("css", R.drawable.css);

		FILE_ICONS.put("deb", R.drawable.deb);
		FILE_ICONS.put("divx", R.drawable.divx);
		FILE_ICONS.put("dll", R.drawable.dll);
		FILE_ICONS.put("dmg", R.drawable.dmg);
		FILE_ICONS.put("dng", R.drawable.dng);
		FILE_ICONS.put("dv", R.drawable.dv);
		FILE_ICONS.put("dps", R.drawable.dps);

		// Spreadsheet and delimited-text formats such as csv, prn and slk all get the same icon.
		Integer excel = R.drawable.excel;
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

		FILE_ICONS.put("exe", R.drawable.exe);
		FILE_ICONS.put("fax", R.drawable.fax);
		FILE_ICONS.put("flv", R.drawable.flv);
		FILE_ICONS.put("tem", R.drawable.font);
		
		FILE_ICONS.put("gif", R.drawable.gif);
		FILE_ICONS.put("gz", R.drawable.gz);
		FILE_ICONS.put("h", R.drawable.h);
		FILE_ICONS.put("hqx", R.drawable.hqx);

		Integer html = R.drawable.html;
		FILE_ICONS.put("html", html);
		FILE_ICONS.put("htm", html);
		FILE_ICONS.put("shtml", html);
		FILE_ICONS.put("shtm", html);
		FILE_ICONS.put("htt", html);
		FILE_ICONS.put("htx", html);

		Integer icon = R.drawable.icon;
		FILE_ICONS.put("icon", icon);
		FILE_ICONS.put("ico", icon);
		FILE_ICONS.put("icns", icon);

		FILE_ICONS.put("img", R.drawable.img);
		FILE_ICONS.put("iso", R.drawable.iso);
		FILE_ICONS.put("jar", R.drawable.jar);
		FILE_ICONS.put("java", R.drawable.java);

		Integer jpeg = R.drawable.jpeg;
		FILE_ICONS.put("jpeg", jpeg);
		FILE_ICONS.put("jpg", 2130837583);
		FILE_ICONS.put("js", R.drawable.js);
		FILE_ICONS.put("lha", R.drawable.lha);
		FILE_ICONS.put("m3u", R.drawable.m3u);

		Integer mo = R.drawable.mo;
		FILE_ICONS.put("ptm", mo);
		FILE_ICONS.put("ptt", mo);

		FILE_ICONS.put("max", R.drawable.max);
		FILE_ICONS.put("mid", R.drawable.mid);
		FILE_ICONS.put("mmm", R.drawable.mmm);

		Integer mov = R.drawable.mov;
		FILE_ICONS.put("mov", mov);
		FILE_ICONS.put("qt", mov);
		FILE_ICONS.put("mp3", R.drawable.mp3);
		FILE_ICONS.put("mp4", R.drawable.mp4);
		FILE_ICONS.put("mpeg", R.drawable.mpeg);
		FILE_ICONS.put("mpg", R.drawable.mpg);
		FILE_ICONS.put("nvf", R.drawable.nvf);
		FILE_ICONS.put("ogg", R.drawable.ogg);
		FILE_ICONS.put("one", R.drawable.one);

		// Mail, calendar and contact formats share one icon.
		Integer message = R.drawable.message;
		FILE_ICONS.put("oft", message);
		FILE_ICONS.put("msg", message);
		FILE_ICONS.put("pst", message);
		FILE_ICONS.put("ics", message);
		FILE_ICONS.put("vcf", message);
		FILE_ICONS.put("eml", message);
		FILE_ICONS.put("pax", R.drawable.pax);

		FILE_ICONS.put("pdf", R.drawable.pdf);
		FILE_ICONS.put("php", R.drawable.php);
		FILE_ICONS.put("pict", R.drawable.pict);
		FILE_ICONS.put("png", R.drawable.png);
		FILE_ICONS.put("pntg", R.drawable.pntg);

		Integer ppt = R.drawable.ppt;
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

		Integer mpp = R.drawable.mpp;
		FILE_ICONS.put("mpp", mpp);
		FILE_ICONS.put("mpt", mpp);

		Integer psd = R.drawable.psd;
		FILE_ICONS.put("psd", psd);
		FILE_ICONS.put("pdd", psd);

		FILE_ICONS.put("pub", R.drawable.pub);
		FILE_ICONS.put("qtif", R.drawable.qtif);

		FILE_ICONS.put("rar", R.drawable.rar);
		FILE_ICONS.put("reg", R.drawable.reg);

		// Only rm and rmvb use the generic video icon. Other video formats have their own entries.
		Integer video = R.drawable.video;
		FILE_ICONS.put("rm", video);
		FILE_ICONS.put("rmvb", video);

		FILE_ICONS.put("rpm", R.drawable.rpm);
		FILE_ICONS.put("rtf", R.drawable.rtf);
		FILE_ICONS.put("rtsp", R.drawable.rtsp);
		FILE_ICONS.put("rb", R.drawable.rb);
		FILE_ICONS.put("sdp", R.drawable.sdp);
		FILE_ICONS.put("sgi", R.drawable.sgi);
		FILE_ICONS.put("sit", R.drawable.sit);
		FILE_ICONS.put("smil", R.drawable.smil);
		FILE_ICONS.put("swf", R.drawable.swf);
		FILE_ICONS.put("tbz", R.drawable.tbz);
		FILE_ICONS.put("tga", R.drawable.tga);
		FILE_ICONS.put("tgz", R.drawable.tgz);

		Integer tiff = R.drawable.tiff;
		FILE_ICONS.put("tif", 2130837626);
		FILE_ICONS.put("tiff", tiff);

		FILE_ICONS.put("torrent", R.drawable.bt);
		FILE_ICONS.put("txt", R.drawable.txt);
		// "unknown" is an ordinary key here. It matches only when that exact string is looked up.
		FILE_ICONS.put("unknown", R.drawable.unknown);

		Integer visio = R.drawable.visio;
		FILE_ICONS.put("vsd", visio);
		FILE_ICONS.put("vss", visio);
		FILE_ICONS.put("vst", visio);
		FILE_ICONS.put("vdx", visio);
		FILE_ICONS.put("vsx", visio);
		FILE_ICONS.put("vtx", visio);
		FILE_ICONS.put("vob", R.drawable.vob);
		FILE_ICONS.put("wav", R.drawable.wav);
		FILE_ICONS.put("wma", R.drawable.wma);
		FILE_ICONS.put("wmv", R.drawable.wmv);

		Integer word = R.drawable.word;
		// The word-processing group covers both the binary and the macro or template variants.
		FILE_ICONS.put("doc", word);
		FILE_ICONS.put("docx", word);
		FILE_ICONS.put("docm", word);
		FILE_ICONS.put("dotx", word);
		FILE_ICONS.put("dotm", word);
		FILE_ICONS.put("dot", word);
		FILE_ICONS.put("xbm", R.drawable.xbm);
		FILE_ICONS.put("xml", R.drawable.xml);
		// The one-letter key "z" is separate from "7z" and "gz". Lookups must pass the extension
		// alone, not a trailing part of a longer one.
		FILE_ICONS.put("z", R.drawable.z);
		FILE_ICONS.put("zip", R.drawable.zip);
	}
}
