/*
 * Sorts country objects by name with String.compareTo, so the order is lexicographic and
 * case-sensitive.
 */
package app.countries;

import com.obledor.android.dfcumobile.objects.CountriesObj;

import java.util.Comparator;

class CountriesNameComparator implements Comparator<CountriesObj> {
    @Override
    public int compare(CountriesObj o1, CountriesObj o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
