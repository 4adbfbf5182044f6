package bike.cobi.domain
