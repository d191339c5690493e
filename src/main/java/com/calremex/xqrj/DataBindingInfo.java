package com.calremex.xqrj;

/**
 * Declares no members, and DataBinderMapperImpl never refers to it.
 */
public class DataBindingInfo {
}
