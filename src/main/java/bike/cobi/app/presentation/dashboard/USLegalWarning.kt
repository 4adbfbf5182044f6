/*
 * Legal warning type that uses the US-specific warning layout.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.app.R

object USLegalWarning : LegalWarningType(R.layout.layout_legal_warning_us)
