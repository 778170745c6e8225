/*
 * Orders JuiceTypesModel objects alphabetically by type name, ignoring letter case by lowercasing
 * both names before a plain String comparison.
 */
package com.ixtefen.vapordreams.brandmodel;

import com.ixtefen.vapordreams.allmodels.JuiceTypesModel;

import java.util.Comparator;

public class CustomJuiceTypeComparators
implements Comparator<JuiceTypesModel> {

  public int compare(JuiceTypesModel emp1,
      JuiceTypesModel emp2) {
    return emp1.getType_name().toLowerCase()
        .compareTo(emp2.getType_name().toLowerCase());
  }
}
