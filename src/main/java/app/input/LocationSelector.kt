/*
 * Fills the region, city, municipality and neighborhood choice fields of a FormViewBuilder from a
 * CountryLocation and wires each field's tap to a picker. showLocations turns each address level's
 * locations into options, marking the one whose id is the currently chosen location, then
 * renderField stores the options, shows the current value and attaches an ActionClickListener of
 * kind 0. That listener later reads this class's fragment and both fragment managers.
 */
package app.input

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.SelectOptionFragment
import account.model.AddressLevel
import account.model.CountryLocation
import app.di.FormViewBuilder
import mappers.AddressLevelMapper

class LocationSelector(val resources: Resources, val fragment: Fragment, val mappings: AddressLevelMapper,
                       val parentFragmentManager: FragmentManager, val childFragmentManager: FragmentManager)
{
  fun showLocations(formViewBuilder: FormViewBuilder, countryLocation: CountryLocation, action: Function2<*, *, *>)
  {
    // Only levels present in typeLocationMap are rendered; a level missing from location gets
    // options with none selected and an empty value.
    for (item in countryLocation.typeLocationMap.entries)
    {
      val locations = item.value

      val optionsList = locations.map {
        SelectOptionFragment.Option(it.id, it.name, it.id == countryLocation.location[item.key])
      }

      renderField(formViewBuilder, when (item.key)
      {
        AddressLevel.REGION -> "region"
        AddressLevel.CITY -> "city"
        AddressLevel.MUNICIPALITY -> "municipality"
        AddressLevel.NEIGHBORHOOD -> "neighborhood"
      }, countryLocation.location[item.key] ?: "", optionsList as ArrayList<SelectOptionFragment.Option>, action)
    }
  }

    /**
     * @param formViewBuilder [FormViewBuilder]
     * @param field [String]
     * @param value [String]
     * @param options [ArrayList]<[SelectOptionFragment.Option]>
     * @param onSelectOption [Function2]<String, String, Unit>
     */
  internal fun renderField(formViewBuilder: FormViewBuilder, field: String, value: String,
                  options: ArrayList<SelectOptionFragment.Option>, onSelectOption: Function2<*, *, *>)
  {
    // Choices are keyed by option value with the label as text; if two options share a value,
    // associate keeps the later label.
    formViewBuilder.setChoiceOptions(field,
            HashMap(options.associate {
              it.value to it.label
            }))

    formViewBuilder.getFieldView(field)?.let {
      // An empty value shows and selects the label_select string instead; if getFieldView returns
      // null, nothing is shown and no click listener is set.
      it.findViewById<TextView>(R.id.tvSelectedValue)?.text = value.ifEmpty { resources.getString(R.string.label_select) }
      formViewBuilder.selectChoiceValue(field, value.ifEmpty { resources.getString(R.string.label_select) })
    }

        // The listener gets this selector, the field's view, the options and onSelectOption, so a
        // later tap opens the picker and hands onSelectOption and field to the result listener.
        formViewBuilder.getFieldView(field)?.let { fieldView ->
            fieldView.findViewById<View>(R.id.tvSelectedValue)
                ?.setOnClickListener(ActionClickListener(options, fieldView, this, onSelectOption, field, 0))
        }
    }
}
