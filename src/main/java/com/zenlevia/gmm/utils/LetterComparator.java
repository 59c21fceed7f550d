/*
 * Orders strings by the pinyin of their first character only, ignoring all later characters.
 */
package com.zenlevia.gmm.utils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Comparator;

/**
 * 用来对a-z进行排序
 */
public class LetterComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
        String lpy = Pinyin.toPinyin(lhs.charAt(0));
        String rpy = Pinyin.toPinyin(rhs.charAt(0));
        return  lpy.compareTo(rpy);
    }
}
