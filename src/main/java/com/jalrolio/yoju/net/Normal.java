package com.jalrolio.yoju.net;

/**
 * 一般的返回值
 */

public class Normal {
}
