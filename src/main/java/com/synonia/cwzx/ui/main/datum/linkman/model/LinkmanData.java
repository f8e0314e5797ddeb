/*
 * Model with a single raw-typed list field and no accessors.
 */
package com.synonia.cwzx.ui.main.datum.linkman.model;

import java.util.List;

public class LinkmanData {

    private List LinkmanGroup;

}
