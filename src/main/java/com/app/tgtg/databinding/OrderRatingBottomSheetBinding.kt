/*
 * Holds the views of the order rating bottom sheet, each found once by id when the binding is
 * built. The only way to build one is inflate, which inflates without a parent. Every field has a
 * non-null type, so a layout that lacks any of these ids makes construction throw a
 * NullPointerException.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of order_rating_bottom_sheet. */
class OrderRatingBottomSheetBinding private constructor(val root: View) {
    val ivClose: ImageView = root.findViewById(R.id.ivClose)
    val topSpace: View = root.findViewById(R.id.topSpace)
    val title: TextView = root.findViewById(R.id.title)
    val bodyText: TextView = root.findViewById(R.id.bodyText)
    /**
     * The five stars in order from one to five.
     */
    val starOne: ImageView = root.findViewById(R.id.starOne)
    val starTwo: ImageView = root.findViewById(R.id.starTwo)
    val starThree: ImageView = root.findViewById(R.id.starThree)
    val starFour: ImageView = root.findViewById(R.id.starFour)
    val starFive: ImageView = root.findViewById(R.id.starFive)
    val contentTitle: TextView = root.findViewById(R.id.contentTitle)
    val divider: View = root.findViewById(R.id.divider)
    val scrollViewForList: View = root.findViewById(R.id.scrollViewForList)
    /**
     * A layout for the rating reasons, filled by code outside this binding.
     */
    val reasonContainer: LinearLayout = root.findViewById(R.id.reasonContainer)
    val bagContentsScope: View = root.findViewById(R.id.bagContentsScope)
    /**
     * Free text about the bag's contents.
     */
    val editBagContents: EditText = root.findViewById(R.id.editBagContents)
    val btnPositive: Button = root.findViewById(R.id.btnPositive)
    val btnNegative: Button = root.findViewById(R.id.btnNegative)
    val bottomSpace: View = root.findViewById(R.id.bottomSpace)

    companion object {
        // A null parent means the root gets no layout params until it is added to a parent.
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            OrderRatingBottomSheetBinding(inflater.inflate(R.layout.order_rating_bottom_sheet, null))
    }
}
