package com.lib.request;

import java.util.ArrayList;

/** A versioned list as the content servers send it: {"version":"<int>","nodes":[...]}. */
public class JsonResult<T> {
    public String version;
    public ArrayList<NodeBean<T>> nodes;
}
