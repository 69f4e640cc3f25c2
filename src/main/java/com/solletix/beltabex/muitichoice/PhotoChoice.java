package com.solletix.beltabex.muitichoice;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos chosen for a new topic, shared by the picker, the preview and the new topic screen:
 * their ids, the paths of their saved copies, and how many there are.
 */
public class PhotoChoice {
  public static List ids = new ArrayList();
  public static List<String> paths = new ArrayList<String>();
  public static int selectedCount;

  private PhotoChoice() {
  }
}
