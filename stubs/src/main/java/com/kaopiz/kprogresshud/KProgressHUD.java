// Stand-in for com.kaopiz:kprogresshud's KProgressHUD (not served by the registries here): the app
// only declares a field of this type and calls none of its members.
package com.kaopiz.kprogresshud;

public class KProgressHUD {
}
