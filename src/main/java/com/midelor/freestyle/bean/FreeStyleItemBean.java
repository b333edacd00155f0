package com.midelor.freestyle.bean;

/** One entry of the free-style settings list (FreeStyleSettingActivity.styleItems). */
public class FreeStyleItemBean {
}
