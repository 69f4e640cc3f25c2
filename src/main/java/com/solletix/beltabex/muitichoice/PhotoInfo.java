package com.solletix.beltabex.muitichoice;

import java.io.Serializable;

/**
 * One photo's id, full and thumbnail paths, and current selected flag.
 */
public class PhotoInfo implements Serializable {
  public String id;
  public String path;
  public String thumbPath;
  public boolean selected = false;
}
