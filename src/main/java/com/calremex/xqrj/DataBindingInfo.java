package com.calremex.xqrj;

/**
 * Declares no members, and the mapper above never refers to it.
 */
public class DataBindingInfo {
}
