package com.selnovia.wanyemarket.ui.web;

/**
 * The page of an opened hive; the caller also hands it the Shop.
 */
public class HiveOpenDetail extends IBrowser {
}
