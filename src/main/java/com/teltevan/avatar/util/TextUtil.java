package com.teltevan.avatar.util;

/**
 * Turns the server's text (which may carry HTML line breaks and entities) into plain text.
 */
public class TextUtil {

    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        return content.replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&quot;", "\"")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
    }
}
