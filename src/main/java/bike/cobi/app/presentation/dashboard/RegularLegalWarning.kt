/*
 * Legal warning type that inflates the regular warning layout.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.app.R

object RegularLegalWarning : LegalWarningType(R.layout.layout_legal_warning)
