package com.solletix.beltabex.model;

/**
 * 回复
 */
public class Reply {
}
