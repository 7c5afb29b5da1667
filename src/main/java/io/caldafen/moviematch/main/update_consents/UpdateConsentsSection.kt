/*
 * Builds the list section of documents the current user must accept again, driven by the two
 * update flags in the query data. Each call to getDocs rebuilds the list from data: the privacy
 * policy comes first, then the terms, and each is included only when its flag is true. The item
 * count, row binding and margin rules all call getDocs, so positions match as long as data is
 * unchanged. The header picks its explanation text from the same two flags, and a tapped row is
 * passed to the onDocumentSelected callback.
 */
package io.caldafen.moviematch.main.update_consents

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo.AppStartedChecksQuery
import fragment.DocumentFragment
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.extensions.setMarginBottom
import io.caldafen.moviematch.utils.extensions.setMarginTop
import type.DocumentKind

class UpdateConsentsSection(
    val data: AppStartedChecksQuery.Data,
    val onDocumentSelected: (DocumentFragment) -> Unit
) :
    Section(
       SectionParameters.builder().itemResourceId(R.layout.update_client_consents_cell_layout)
            .headerResourceId(R.layout.update_client_consents_header_cell_layout).build()
    ) {

    /**
     * Recomputed from data on every call, so the count is 0, 1 or 2.
     */
    override fun getContentItemsTotal(): Int {
        return getDocs().size
    }

    /**
     * A flag that is null counts as not updated, whether me, the user fragment or the flag itself
     * is null. For example, privacy true and terms null gives [privacyPolicyDoc].
     */
    public fun getDocs() : MutableList<DocumentFragment>{

        val docs = mutableListOf<DocumentFragment>()

        val isUpdatedPrivacyPolicy = data.me()?.fragments()?.userFragment()?.updatedPrivacyPolicy()
        val privacyPolicyDoc = data.privacyPolicyDoc().fragments().documentFragment()
        val isUpdatedTerms = data.me()?.fragments()?.userFragment()?.updatedTermsAndConditions()
        val termsDoc = data.termsAndConditionsDoc().fragments().documentFragment()

        if (isUpdatedPrivacyPolicy != null && isUpdatedPrivacyPolicy) {
           docs.add(privacyPolicyDoc)
        }

        if (isUpdatedTerms != null && isUpdatedTerms) {
            docs.add(termsDoc)
        }

        return docs
    }

    public override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemView = holder.itemView

        // position is the index within this section, and it is the same index getDocs uses.
        val doc = getDocs().get(position)

        // Any kind other than TERMS_AND_CONDITIONS is shown with the privacy icon and name.
        itemView.findViewById<ImageView>(R.id.optionImage).setImageResource(
            if(doc.documentKind() == DocumentKind.TERMS_AND_CONDITIONS) R.drawable.terms_and_conditions
            else R.drawable.privacy)
        itemView.findViewById<TextView>(R.id.optionNameLabel).text = itemView.context.getString(
            if(doc.documentKind() == DocumentKind.TERMS_AND_CONDITIONS) R.string.document_name_terms_and_conditions
            else R.string.document_name_privacy_policy)
        itemView.findViewById<ConstraintLayout>(R.id.containerLayout).setOnClickListener {
            onDocumentSelected(doc)
        }

        // The first row gets a 12 top margin and the last row a 12 bottom margin, and every other
        // edge gets 6. With two docs, row 0 is 12 top and 6 bottom, and row 1 is 6 top and 12
        // bottom. A single row gets 12 on both edges.
        itemView.findViewById<ConstraintLayout>(R.id.containerLayout).setMarginTop(if (position == 0) 12f else 6f)
        itemView.findViewById<ConstraintLayout>(R.id.containerLayout).setMarginBottom(if (position == getDocs().size - 1) 12f else 6f)

    }

    public override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    public override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {

        val itemView = holder.itemView

        // Both flags true selects the combined text and only privacy true selects the privacy
        // text. Every other case, including neither flag true, falls back to the terms text.
        val isUpdatedPrivacyPolicy = data.me()?.fragments()?.userFragment()?.updatedPrivacyPolicy()
        val isUpdatedTerms = data.me()?.fragments()?.userFragment()?.updatedTermsAndConditions()

        itemView.findViewById<TextView>(R.id.explanationTv).text = itemView.context.getString(
            if(isUpdatedPrivacyPolicy == true && isUpdatedTerms == true) R.string.update_consents_explanation_both
            else if(isUpdatedPrivacyPolicy == true) R.string.update_consents_explanation_privacy_policy else R.string.update_consents_explanation_terms_and_conditions)
    }

    public override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    /**
     * Plain holder; the views are looked up with findViewById each time a row is bound.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
