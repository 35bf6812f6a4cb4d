package com.calbedor.mobileprinter.revenue;

/**
 * Has no members; nothing here depends on it.
 */
public class PostServer {
}
