package com.zenlevia.gmm.model;

/**
 * 基本的类别
 */

public class Normal {

}
